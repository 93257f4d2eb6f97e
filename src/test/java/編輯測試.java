/*
 * Exercises editing in a Jeep editor opened on Hello.java before each test: find and replace,
 * going to a line, help boxes, font scaling and Alt and Enter shortcuts. Text and caret are set
 * with 輸入, and results are read back as text, caret position or the selection range written
 * start-end.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** 編輯器之尋找取代、跳至行號、訊息框與按鍵，經其按鈕與 按鍵事件 操作。 */
public class 編輯測試 extends 測試工具
{
  static final int ALT = InputEvent.ALT_DOWN_MASK;

  @Before
  public void 開啟編輯器() throws Exception
  {
    開啟("Hello.java");
  }

  /**
   * Both fields are set on the event thread before 尋找取代按鈕 is pressed.
   */
  void 尋找取代(String 尋找, String 取代) throws Exception
  {
    在事件緒(() -> {
      編輯器.尋找文字.setText(尋找);
      編輯器.取代文字.setText(取代);
    });
    按(編輯器.尋找取代按鈕);
  }

  String 選取()
  {
    return 編輯器.文字區.getSelectionStart() + "-" + 編輯器.文字區.getSelectionEnd();
  }

  @Test
  public void 找下一個依序選取並繞回開頭() throws Exception
  {
    輸入("foofoo abc foo\nline2 foo", 0);
    尋找取代("foo", "BAR");
    // In foofoo abc foo, then line2 foo after the newline at offset 14, matches start at 0, 3, 11
    // and 21; after the last one the search wraps to 0-3.
    for (String 預期 : new String[] { "0-3", "3-6", "11-14", "21-24", "0-3" })
    {
      按(編輯器.找下一個按鈕);
      assertEquals(預期, 選取());
    }
    // An empty search string is refused with a message box.
    尋找取代("", "BAR");
    assertEquals(List.of("請輸入尋找字串"), 按(編輯器.找下一個按鈕, "確定"));
  }

  @Test
  public void 取代一次取代選取者並選取下一個() throws Exception
  {
    輸入("foofoo abc foo\nline2 foo", 0);
    尋找取代("foo", "BAR");
    按(編輯器.找下一個按鈕);
    // BAR is as long as foo, so after the replacement the next match stays at 3-6.
    按(編輯器.取代一次按鈕);
    assertEquals("BARfoo abc foo\nline2 foo", 編輯器.文字區.getText());
    assertEquals("3-6", 選取());
  }

  @Test
  public void 全部取代() throws Exception
  {
    // The caret at 5 does not limit 全部取代: all four matches are replaced, and the message ends with
    // the searched string.
    輸入("foofoo abc foo\nline2 foo", 5);
    尋找取代("foo", "BAR");
    assertEquals(List.of("字串取代完畢，或找不到字串\nfoo"), 按(編輯器.全部取代按鈕, "確定"));
    assertEquals("BARBAR abc BAR\nline2 BAR", 編輯器.文字區.getText());
  }

  @Test
  public void 跳至行號或顯示錯誤() throws Exception
  {
    輸入("a\nb\nc\nd", 0);
    按(編輯器.跳至行號按鈕, "3");
    assertEquals(4, 編輯器.文字區.getCaretPosition());
    // 0 and x are both invalid: the first answer fills the input box, the second dismisses the
    // error box.
    for (String 行號 : new String[] { "0", "x" })
      assertEquals(List.of("請輸入行號", "輸入的行號不正確"), 按(編輯器.跳至行號按鈕, 行號, "確定"));
    // 5 exceeds the four lines, and the error names 4 as the largest line number.
    assertEquals("輸入的行號不正確\n(最大的行號為4) ", 按(編輯器.跳至行號按鈕, "5", "確定").get(1));
  }

  @Test
  public void 求助F1與關於之訊息框() throws Exception
  {
    assertTrue(按(編輯器.求助按鈕, "確定").get(0).startsWith("[F1]       顯示本求助畫面\n"));
    assertTrue(按鍵(KeyEvent.VK_F1, 0, "確定").get(0).contains("[Alt][U]   將文件轉為Unix系統檔案格式"));
    assertTrue(按(編輯器.關於按鈕, "確定").get(0).startsWith("Jeep(Java Editor for Chinese Programmer)\n"));
  }

  @Test
  public void F9與F10縮放兩文字區而有上下限() throws Exception
  {
    // Each F9 shrinks both areas by 2 down to a floor of 10; F10 then grows them, and 30 presses
    // reach a ceiling of 100.
    int[] 預期 = { 14, 12, 10, 10 };
    for (int 大小 : 預期)
    {
      按鍵(KeyEvent.VK_F9, 0);
      assertEquals(大小, 編輯器.文字區.getFont().getSize());
      assertEquals(大小, 編輯器.結果文字區.getFont().getSize());
    }
    按鍵(KeyEvent.VK_F10, 0);
    assertEquals(11, 編輯器.文字區.getFont().getSize());
    for (int i = 0; i < 30; i++)
      按鍵(KeyEvent.VK_F10, 0);
    assertEquals(100, 編輯器.文字區.getFont().getSize());
    assertEquals(100, 編輯器.結果文字區.getFont().getSize());
  }

  @Test
  public void Enter保留本行縮排() throws Exception
  {
    // Caret 6 is the end of the text; Enter adds a newline plus the three spaces that indent the
    // current line.
    輸入("x\n   y", 6);
    按鍵(KeyEvent.VK_ENTER, 0);
    assertEquals("x\n   y\n   ", 編輯器.文字區.getText());
  }

  @Test
  public void Alt插入區塊而游標在其本體() throws Exception
  {
    Object[][] 情形 = { { KeyEvent.VK_C, "A", "  class A {\n    \n  } //類別:A 定義區塊結束" },
                        { KeyEvent.VK_F, "f", "  f() {\n    \n  } //方法:f() 定義區塊結束" },
                        { KeyEvent.VK_I, "I", "  interface I {\n    \n  } //介面:I 定義區塊結束" },
                        { KeyEvent.VK_M, null, "  public static void main(String[] 參數) {\n    \n  } //方法:main() 定義區塊結束" } };
    for (Object[] 一個 : 情形)
    {
      輸入("  ", 2);
      // The name is answered in the input box; main asks nothing, so no answers are given.
      按鍵((Integer) 一個[0], ALT, 一個[1] == null ? new Object[0] : new Object[] { 一個[1] });
      String 文字 = (String) 一個[2];
      assertEquals(文字, 編輯器.文字區.getText());
      // The caret lands in the body after the newline and four spaces of indent, e.g. 11 + 5 = 16
      // for class A.
      assertEquals(文字.indexOf("\n") + 5, 編輯器.文字區.getCaretPosition());
    }
  }

  @Test
  public void Alt插入println與檔頭及敘述結束註解() throws Exception
  {
    輸入("", 0);
    按鍵(KeyEvent.VK_P, ALT);
    // 19 is the length of System.out.println(, so the caret sits inside the parenthesis.
    assertEquals(19, 編輯器.文字區.getCaretPosition());
    按鍵(KeyEvent.VK_S, ALT, "for");
    // The statement-end comment went in at that caret, before the closing parenthesis, and Alt+R
    // put the file header at the start.
    按鍵(KeyEvent.VK_R, ALT);
    assertEquals("//檔名:Hello.java\n//說明:\nSystem.out.println( //敘述:for 區塊結束);", 編輯器.文字區.getText());
  }

  @Test
  public void AltL寫入加行號之列表() throws Exception
  {
    輸入("a\nb\nc\nd\ne\nf\ng\nh\ni\nj", 0);
    // The listing goes to Hello.java.prn: header lines end in CRLF, then each line gets its number
    // right-aligned to width 3 and a colon, e.g. 10:j.
    按鍵(KeyEvent.VK_L, ALT);
    String 列表 = 讀出(new File(目錄, "Hello.java.prn"));
    assertTrue(列表, 列表.startsWith("Jeep 程式列表 ("));
    assertTrue(列表, 列表.endsWith(")\r\n程式檔名:Hello.java\r\n\r\n  1:a\n  2:b\n  3:c\n  4:d\n  5:e\n  6:f\n  7:g\n  8:h\n  9:i\n 10:j"));
  }

  @Test
  public void AltD與AltU轉換行尾而游標留在原處() throws Exception
  {
    for (int 游標 : new int[] { 2, 4 })
    {
      輸入("ab\ncd\n", 游標);
      // Alt+D turns each LF into CRLF; caret 2 stays before the first line end, while caret 4
      // moves to 5 past the added CR, and Alt+U restores both text and caret.
      按鍵(KeyEvent.VK_D, ALT);
      assertEquals("ab\r\ncd\r\n", 編輯器.文字區.getText());
      assertEquals(游標 == 2 ? 2 : 5, 編輯器.文字區.getCaretPosition());
      按鍵(KeyEvent.VK_U, ALT);
      assertEquals("ab\ncd\n", 編輯器.文字區.getText());
      assertEquals(游標, 編輯器.文字區.getCaretPosition());
    }
  }
}
