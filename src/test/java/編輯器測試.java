/*
 * Drives a Jeep editor through its buttons and function keys, checking the text area, title, files
 * in the temporary directory and two dialogs: 對話框 with its label 對話框標記2, and 結果對話框 with 結果文字區. A
 * button that opens a file chooser blocks until the chooser closes, so 操作視窗 is started first;
 * message and input boxes are answered by the answers passed to 按 and 按鍵, whose returned list
 * holds their messages.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.List;

import org.junit.Test;

/** 編輯器之檔案、編譯、執行與離開，經其按鈕與按鍵操作。 */
public class 編輯器測試 extends 測試工具
{
  @Test
  public void 以檔案開啟載入其內容或開啟空白() throws Exception
  {
    開啟("Hello.java");
    assertEquals(你好, 編輯器.文字區.getText());
    assertEquals("Hello.java - Jeep", 編輯器.getTitle());
    編輯器.dispose();
    // A name with no file behind it opens an empty text area under that name.
    開啟("New.java");
    assertEquals("", 編輯器.文字區.getText());
    assertEquals("New.java - Jeep", 編輯器.getTitle());
  }

  @Test
  public void 不帶參數開啟未命名檔() throws Exception
  {
    開啟(null);
    assertEquals("", 編輯器.文字區.getText());
    assertEquals("未命名.java", 編輯器.檔名);
  }

  @Test
  public void 建新檔先詢問未存之更動() throws Exception
  {
    開啟("Hello.java");
    // Any change marks the text unsaved, so 建新檔 first asks whether to leave.
    輸入("x", 0);
    assertEquals(List.of("Hello.java  尚未存檔\n你確定要離開嗎?"), 按(編輯器.建新檔按鈕, "取消"));
    assertEquals("x", 編輯器.文字區.getText());
    按(編輯器.建新檔按鈕, "確定");
    assertEquals("", 編輯器.文字區.getText());
    assertEquals("未命名.java - Jeep", 編輯器.getTitle());
  }

  @Test
  public void 開舊檔載入所選檔案而取消保留目錄() throws Exception
  {
    File 他處 = 暫存目錄();
    寫入(他處, "Other.java", "class Other {}\n");
    開啟("Hello.java");
    // The chooser is sent to another directory; choosing Other.java there makes it the current
    // file.
    Process 操作者 = 操作視窗("^開啟舊檔...$", "key ctrl+l", "type " + 他處 + "/Other.java", "key Return");
    按(編輯器.開舊檔按鈕);
    操作者.waitFor();
    assertEquals("class Other {}\n", 編輯器.文字區.getText());
    assertEquals("Other.java - Jeep", 編輯器.getTitle());
    // Cancelling the chooser keeps 他處 as the file's directory, so the compile and save below act
    // on files there.
    操作者 = 操作視窗("^開啟舊檔...$", "key Escape");
    按(編輯器.開舊檔按鈕);
    操作者.waitFor();
    按(編輯器.編譯按鈕);
    assertEquals(">>>編譯成功<<<", 編輯器.對話框標記2.getText());
    assertTrue(new File(他處, "Other.class").exists());
    輸入("class Other { }\n", 0);
    按(編輯器.存檔按鈕);
    assertEquals("class Other { }\n", 讀出(new File(他處, "Other.java")));
  }

  @Test
  public void 另存檔補上副檔名而取消保留目錄() throws Exception
  {
    開啟("Hello.java");
    // ctrl+a selects the name field and Copy is typed without an extension; the file is still
    // saved as Copy.java.
    Process 操作者 = 操作視窗("^另存檔...$", "key ctrl+a", "type Copy", "key Return");
    按(編輯器.另存檔按鈕);
    操作者.waitFor();
    assertEquals(你好, 讀出(new File(目錄, "Copy.java")));
    assertEquals("Copy.java - Jeep", 編輯器.getTitle());
    操作者 = 操作視窗("^另存檔...$", "key Escape");
    按(編輯器.另存檔按鈕);
    操作者.waitFor();
    輸入("class Copy {}\n", 0);
    按(編輯器.存檔按鈕);
    assertEquals("class Copy {}\n", 讀出(new File(目錄, "Copy.java")));
    按(編輯器.編譯按鈕);
    assertTrue(new File(目錄, "Copy.class").exists());
  }

  @Test
  public void 存檔與F2寫入文字() throws Exception
  {
    開啟("Hello.java");
    輸入("class A {}\n", 0);
    按(編輯器.存檔按鈕);
    assertEquals("class A {}\n", 讀出(new File(目錄, "Hello.java")));
    輸入("class B {}\n", 0);
    // F2 saves like 存檔 and clears 需存檔.
    按鍵(KeyEvent.VK_F2, 0);
    assertEquals("class B {}\n", 讀出(new File(目錄, "Hello.java")));
    assertFalse(編輯器.需存檔);
  }

  @Test
  public void 編譯成功或顯示錯誤() throws Exception
  {
    寫入(目錄, "Uses.java", "class Uses { Hello h; }\n");
    開啟("Uses.java");
    // Compiling Uses also compiles Hello, which it refers to.
    按(編輯器.編譯按鈕);
    assertEquals(">>>編譯成功<<<", 編輯器.對話框標記2.getText());
    assertTrue(new File(目錄, "Hello.class").exists());
    輸入("class Uses { int x }\n", 0);
    // The change is saved with F2 before F3 compiles, since compiling refuses unsaved changes, as
    // the next test shows.
    按鍵(KeyEvent.VK_F2, 0);
    按鍵(KeyEvent.VK_F3, 0);
    assertTrue(編輯器.結果文字區.getText(), 編輯器.結果文字區.getText().contains("Uses.java:1: error: ';' expected"));
    assertTrue(編輯器.結果對話框.isVisible());
  }

  @Test
  public void 編譯拒絕未存之更動與含空白之目錄() throws Exception
  {
    開啟("Hello.java");
    輸入("x", 0);
    assertEquals(List.of("檔案已更動\n編譯前請先存檔!!"), 按(編輯器.編譯按鈕, "確定"));
    編輯器.dispose();
    // The rest of the test works in a subdirectory whose name has a space, where compiling is
    // refused with a message naming that directory.
    目錄 = new File(目錄, "a b");
    目錄.mkdir();
    寫入(目錄, "Hello.java", 你好);
    開啟("Hello.java");
    assertTrue(按(編輯器.編譯按鈕, "確定").get(0).startsWith("檔案所在目錄名稱(" + 目錄 + "/)包含空白字元"));
  }

  @Test
  public void 執行顯示輸出或狀態() throws Exception
  {
    寫入(目錄, "Quiet.java", "public class Quiet { public static void main(String[] a) {} }\n");
    寫入(目錄, "Boom.java", 爆炸);
    開啟("Hello.java");
    按(編輯器.執行按鈕);
    // Running before javac has made Hello.class only sets the status label.
    assertEquals(">>>類別尚未編譯<<<", 編輯器.對話框標記2.getText());
    執行(目錄, "javac", "Hello.java", "Quiet.java", "Boom.java");
    按鍵(KeyEvent.VK_F4, 0);
    assertEquals("你好\n", 編輯器.結果文字區.getText());
    assertTrue(編輯器.結果對話框.isVisible());
    編輯器.dispose();
    開啟("Quiet.java");
    按(編輯器.執行按鈕);
    // Quiet prints nothing, so only the status label reports the end of the run.
    assertEquals(">>>執行結束<<<", 編輯器.對話框標記2.getText());
    編輯器.dispose();
    開啟("Boom.java");
    按(編輯器.執行按鈕);
    String 結果 = 編輯器.結果文字區.getText();
    assertTrue(結果, 結果.startsWith("java.lang.RuntimeException: boom 0\n\tat Boom.main(Boom.java:3)\n"));
    // The trace starts at the throwing frame and leaves out Go.main.
    assertFalse(結果, 結果.contains("Go.main"));
  }

  @Test
  public void 參數與F5以輸入之參數執行() throws Exception
  {
    執行(目錄, "javac", "Hello.java");
    開啟("Hello.java");
    // The input a b is split into two arguments.
    按(編輯器.參數按鈕, "a b");
    assertEquals("你好a,b\n", 編輯器.結果文字區.getText());
    // The cast makes the varargs array hold one null, which cancels the input box, so Hello runs
    // with no arguments.
    按鍵(KeyEvent.VK_F5, 0, (Object) null);
    assertEquals("你好\n", 編輯器.結果文字區.getText());
  }

  @Test
  public void 執行沒有main之類別以appletviewer顯示() throws Exception
  {
    寫入(目錄, "Ap.java", 小程式);
    開啟("Ap.java");
    按(編輯器.編譯按鈕);
    // Ap has no main, so running it writes Ap網頁.html and shows the applet, whose printed line
    // reaches 結果文字區.
    按(編輯器.執行按鈕);
    assertEquals("applet init\n", 編輯器.結果文字區.getText());
    assertTrue(new File(目錄, "Ap網頁.html").exists());
  }

  @Test
  public void 結果與F6再顯示結果對話框而關閉鈕關閉對話框() throws Exception
  {
    執行(目錄, "javac", "Hello.java");
    開啟("Hello.java");
    按(編輯器.執行按鈕);
    按(編輯器.關閉結果對話框按鈕);
    assertFalse(編輯器.結果對話框.isVisible());
    // 結果按鈕 and F6 each show the result dialog again; compiling shows 對話框, which 關閉對話框按鈕 hides.
    按(編輯器.結果按鈕);
    assertTrue(編輯器.結果對話框.isVisible());
    按(編輯器.關閉結果對話框按鈕);
    按鍵(KeyEvent.VK_F6, 0);
    assertTrue(編輯器.結果對話框.isVisible());
    按(編輯器.編譯按鈕);
    assertTrue(編輯器.對話框.isVisible());
    按(編輯器.關閉對話框按鈕);
    assertFalse(編輯器.對話框.isVisible());
  }

  @Test
  public void 離開或關閉視窗時取消則保留編輯器() throws Exception
  {
    開啟("Hello.java");
    輸入("x", 0);
    assertEquals(List.of("Hello.java  尚未存檔\n你確定要離開嗎?"), 按(編輯器.離開按鈕, "取消"));
    // The closing event is dispatched on the event thread, and cancelling its confirmation keeps
    // the editor displayable.
    操作(() -> 編輯器.dispatchEvent(new WindowEvent(編輯器, WindowEvent.WINDOW_CLOSING)), "取消");
    assertTrue(編輯器.isDisplayable());
  }
}
