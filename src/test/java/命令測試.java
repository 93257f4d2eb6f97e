/*
 * Runs the Compile, jc, Go and Run commands as separate processes in a fresh temporary directory
 * through 執行, which sets CLASSPATH to the jar plus the directory itself, and checks exit code,
 * standard output and standard error. 執行 blocks until the command ends, so tests that meet a
 * chooser or input dialog first start 操作視窗, whose xdotool script waits for that window, and await
 * the script afterwards.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/** Compile、jc、Go 與 Run，各如使用者一般於暫存目錄中以程序執行。 */
public class 命令測試 extends 測試工具
{
  @Test
  public void 編譯錯誤印出javac之錯誤() throws Exception
  {
    // The missing semicolon makes javac fail, so no Bad.class may be left behind.
    寫入(目錄, "Bad.java", "class Bad { int x }\n");
    結果 r = 執行(目錄, "java", "Compile", "Bad.java");
    assertTrue(r.輸出(), r.輸出().startsWith("Bad.java:1: error: ';' expected"));
    assertFalse(new File(目錄, "Bad.class").exists());
  }

  @Test
  public void 編譯成功印出檔名而用到同目錄之類別() throws Exception
  {
    // Uses refers to Hello, so compiling it also compiles the Hello.java that 準備 wrote.
    寫入(目錄, "Uses.java", "class Uses { Hello h; }\n");
    assertEquals("Uses.java\n編譯成功\n", 執行(目錄, "java", "Compile", "Uses.java").輸出());
    assertTrue(new File(目錄, "Uses.class").exists() && new File(目錄, "Hello.class").exists());
  }

  @Test
  public void jc編譯檔案() throws Exception
  {
    // jc is resolved against the test's own working directory, since the command itself runs
    // inside 目錄.
    assertEquals("Hello.java\n編譯成功\n", 執行(目錄, new File("jc").getAbsolutePath(), "Hello.java").輸出());
    assertTrue(new File(目錄, "Hello.class").exists());
  }

  @Test
  public void 編譯不帶參數而取消印出用法() throws Exception
  {
    Process 操作者 = 操作視窗("^請選擇Java原始程式檔案$", "key Escape");
    assertTrue(執行(目錄, "java", "Compile").輸出().contains("jc 原始程式檔案名稱"));
    操作者.waitFor();
  }

  @Test
  public void Go執行main與各種回報() throws Exception
  {
    寫入(目錄, "Boom.java", 爆炸);
    寫入(目錄, "Ap.java", 小程式);
    執行(目錄, "javac", "Hello.java", "Boom.java", "Ap.java");
    assertEquals(new 結果(0, "你好a,b\n", ""), 執行(目錄, "java", "Go", "Hello", "a", "b"));
    // Nope has no class file and Ap has no main, so each ends with exit code 1 and its own short
    // report on standard output.
    assertEquals(new 結果(1, "@1\n", ""), 執行(目錄, "java", "Go", "Nope"));
    assertEquals(new 結果(1, "@2\n", ""), 執行(目錄, "java", "Go", "Ap"));
    assertEquals(new 結果(1, "用法: Java Go 類別名稱 參數1 參數2 ...\n", ""), 執行(目錄, "java", "Go"));
  }

  @Test
  public void Go回報main拋出之例外() throws Exception
  {
    寫入(目錄, "Boom.java", 爆炸);
    執行(目錄, "javac", "Boom.java");
    結果 r = 執行(目錄, "java", "Go", "Boom", "x");
    assertEquals(1, r.結束碼());
    assertTrue(r.輸出(), r.輸出().startsWith("java.lang.RuntimeException: boom 1\n\tat Boom.main(Boom.java:3)\n"));
    assertFalse(r.輸出(), r.輸出().contains("Method.invoke") || r.輸出().contains("Go.main"));
    assertTrue(r.輸出(), r.輸出().endsWith(")\n\n"));
  }

  @Test
  public void Run執行main與找不到類別與例外() throws Exception
  {
    寫入(目錄, "Boom.java", 爆炸);
    執行(目錄, "javac", "Hello.java", "Boom.java");
    assertEquals(new 結果(0, "你好a,b\n", ""), 執行(目錄, "java", "Run", "Hello", "a", "b"));
    assertTrue(執行(目錄, "java", "Run", "Nope").輸出().startsWith("找不到類別: Nope\n"));
    結果 r = 執行(目錄, "java", "Run", "Boom");
    assertEquals(1, r.結束碼());
    // With no arguments the count is 0; Run reports the exception on standard error as the cause
    // of another one.
    assertTrue(r.錯誤(), r.錯誤().contains("Caused by: java.lang.RuntimeException: boom 0\n\tat Boom.main(Boom.java:3)"));
  }

  @Test
  public void Run不帶參數以對話框選類別與參數() throws Exception
  {
    執行(目錄, "javac", "Hello.java");
    Process 操作者 = 操作視窗("^請選擇位元組碼", "key ctrl+l", "type " + 目錄 + "/Hello.class", "key Return");
    // The input dialog is Java's own window, so it is clicked before typing.
    Process 輸入者 = 操作視窗("^輸入命令列參數$", "mousemove --window $id 10 10 click 1", "type 'a b'", "key Return");
    assertEquals("Hello a b\n你好a,b\n", 執行(目錄, "java", "Run").輸出());
    操作者.waitFor();
    輸入者.waitFor();
  }

  @Test
  public void Run不帶參數而取消印出用法或拒絕他處之類別() throws Exception
  {
    Process 操作者 = 操作視窗("^請選擇位元組碼", "key Escape");
    assertTrue(執行(目錄, "java", "Run").輸出().contains("java Run 類別名稱 參數1 參數2 ..."));
    操作者.waitFor();
    // An empty Hello.class is enough, since the expected output is only the rejection message.
    File 他處 = 暫存目錄();
    寫入(他處, "Hello.class", "");
    操作者 = 操作視窗("^請選擇位元組碼", "key ctrl+l", "type " + 他處 + "/Hello.class", "key Return");
    assertEquals("類別之位元組碼檔案必須位於目前工作目錄下\n", 執行(目錄, "java", "Run").輸出());
    操作者.waitFor();
  }

  @Test
  public void Run沒有main就以appletviewer顯示網頁() throws Exception
  {
    寫入(目錄, "Ap.java", 小程式);
    執行(目錄, "javac", "Ap.java");
    // Ap has no main, so Run writes an HTML page with an applet tag and shows it; the applet
    // closes its own window in start, which lets the process end with code 0.
    assertEquals(new 結果(0, "applet init\n", ""), 執行(目錄, "java", "Run", "Ap"));
    assertTrue(讀出(new File(目錄, "Ap網頁.html")).contains("<applet code=\"Ap.class\" width=350 height=100>"));
  }
}
