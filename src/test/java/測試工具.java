/*
 * Shared base for the test classes: each test gets a new canonical temporary directory holding
 * Hello.java, and may open a Jeep editor that is touched only on the AWT event thread. 操作 posts an
 * action to the event thread while a second thread answers, in turn, each JOptionPane dialog the
 * action opens and collects their messages; 開啟, 按, 按鍵 and 輸入 are built on it. 執行 runs external
 * commands, and 操作視窗 drives native or Swing windows with xdotool.
 */
import static java.nio.charset.StandardCharsets.UTF_8;

import java.awt.Button;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Before;

/**
 * 測試共用：暫存目錄中之檔案、如使用者一般執行之命令、事件緒上之操作與其間訊息框之回答、
 * 以 xdotool 操作檔案對話框等視窗。
 */
public class 測試工具
{
  /**
   * Absolute, because commands run with a temporary directory as working directory; on Unix this
   * is the jar path followed by :. so classes in that directory are found too.
   */
  static final String 類別路徑 = new File("target/jeep.jar").getAbsolutePath() + File.pathSeparator + ".";

  /**
   * Prints its prefix and the arguments joined by commas, so arguments a and b give 你好a,b.
   */
  static final String 你好 = "public class Hello { public static void main(String[] a) {\n" +
                             "  System.out.println(\"你好\" + String.join(\",\", a)); } }\n";
  static final String 爆炸 = "public class Boom { public static void main(String[] a) {\n\n" +
                             "  throw new RuntimeException(\"boom \" + a.length); } }\n";
  // 測試用小程式：印出一行後自行關閉檢視器視窗。
  static final String 小程式 = "public class Ap extends java.applet.Applet {\n" +
    "  public void init() { System.out.println(\"applet init\"); }\n" +
    "  public void start() { java.awt.Window w = javax.swing.SwingUtilities.getWindowAncestor(this);\n" +
    "    w.dispatchEvent(new java.awt.event.WindowEvent(w, java.awt.event.WindowEvent.WINDOW_CLOSING)); } }\n";

  /**
   * Records compare by all three components, so a whole run is checked with one assertEquals.
   */
  record 結果(int 結束碼, String 輸出, String 錯誤) {}

  File 目錄;
  /**
   * Set by 開啟, and disposed after each test when set.
   */
  Jeep 編輯器;

  @Before
  public void 準備() throws Exception
  {
    目錄 = 暫存目錄();
    寫入(目錄, "Hello.java", 你好);
  }

  @After
  public void 關閉編輯器() throws Exception
  {
    if (編輯器 != null)
      在事件緒(編輯器::dispose);
  }

  /** 如 java -jar jeep.jar 目錄中之檔名 一般開啟編輯器 (檔名 null 即不帶參數)。 */
  void 開啟(String 檔名) throws Exception
  {
    // 在事件緒 waits for the task, so 編輯器 is assigned by the time 開啟 returns.
    在事件緒(() -> 編輯器 = 檔名 == null ? new Jeep() : new Jeep(new File(目錄, 檔名).getPath()));
  }

  /** 按下編輯器之按鈕，依序回答其間之訊息框，傳回其訊息。 */
  List<String> 按(Button 按鈕, Object... 回答) throws Exception
  {
    // Calls the handler directly with the button as source and its label as command, instead of
    // clicking.
    return 操作(() -> 編輯器.actionPerformed(new ActionEvent(按鈕, ActionEvent.ACTION_PERFORMED, 按鈕.getLabel())), 回答);
  }

  /** 於文字區按下鍵 (修飾如 ALT_DOWN_MASK)，經其 按鍵事件 處理。 */
  List<String> 按鍵(int 鍵, int 修飾, Object... 回答) throws Exception
  {
    KeyEvent 事件 = new KeyEvent(編輯器.文字區, KeyEvent.KEY_PRESSED, 0, 修飾, 鍵, KeyEvent.CHAR_UNDEFINED);
    // Only the first key listener receives the event; nothing is posted to the event queue.
    return 操作(() -> 編輯器.文字區.getKeyListeners()[0].keyPressed(事件), 回答);
  }

  /** 如使用者打字一般改變文字並放置游標。 */
  void 輸入(String 文字, int 游標) throws Exception
  {
    在事件緒(() -> {
      編輯器.文字區.setText(文字);
      編輯器.文字區.setCaretPosition(游標);
    });
  }

  static File 暫存目錄() throws IOException
  {
    // Canonical, so symbolic links in the temporary path are resolved.
    return Files.createTempDirectory("jeep").toFile().getCanonicalFile();
  }

  static void 寫入(File 目錄, String 檔名, String 內文) throws IOException
  {
    Files.write(new File(目錄, 檔名).toPath(), 內文.getBytes(UTF_8));
  }

  static String 讀出(File 檔案) throws IOException
  {
    return new String(Files.readAllBytes(檔案.toPath()), UTF_8);
  }

  /** 在 目錄 中執行命令，CLASSPATH 如使用者所設 (jar 與 .)。 */
  static 結果 執行(File 目錄, String... 命令) throws Exception
  {
    // Standard error goes to a file, so reading standard output to its end cannot stall on a full
    // error pipe.
    File 錯誤檔 = File.createTempFile("jeep", ".err");
    ProcessBuilder 建構器 = new ProcessBuilder(命令).directory(目錄).redirectError(錯誤檔);
    建構器.environment().put("CLASSPATH", 類別路徑);
    Process 程序 = 建構器.start();
    String 輸出 = new String(程序.getInputStream().readAllBytes(), UTF_8);
    return new 結果(程序.waitFor(), 輸出, 讀出(錯誤檔));
  }

  /**
   * 於背景等候標題合於 標題 (正規式) 之視窗出現，給它鍵盤，再依序執行 xdotool 之動作；動作中之 $id 為該視窗。
   * Java 自己的視窗要再按一下 (mousemove --window $id 10 10 click 1) 才取得鍵盤。
   */
  static Process 操作視窗(String 標題, String... 動作) throws IOException
  {
    // search --sync blocks until a visible window title matches, head -1 keeps the first match,
    // and each action below waits 0.3 s before it runs.
    String 指令稿 = "id=$(xdotool search --sync --onlyvisible --name '" + 標題 + "' | head -1); sleep 1; " +
                    "xdotool windowfocus --sync $id";
    for (String 一個 : 動作)
      指令稿 += "; sleep 0.3; xdotool " + 一個;
    return new ProcessBuilder("sh", "-c", 指令稿).inheritIO().start();
  }

  /** 於事件緒執行 動作，依序以 回答 關閉其間出現之訊息框，傳回各訊息框之訊息。 */
  static List<String> 操作(Runnable 動作, Object... 回答) throws Exception
  {
    List<String> 訊息 = new ArrayList<>();
    // Answers come from another thread because the action holds the event thread while its modal
    // dialog is up; that dialog still dispatches events, so the invokeLater below runs.
    Thread 回答者 = new Thread(() -> {
      for (Object 答 : 回答)
      {
        JOptionPane 框 = 等候訊息框();
        訊息.add(String.valueOf(框.getMessage()));
        EventQueue.invokeLater(() -> {
          // 輸入框: null 為取消，其他為輸入之文字；選項框: 選項之文字；訊息框: 確定。
          if (框.getWantsInput() && 答 != null)
            框.setInputValue(答);
          // Setting the value closes the dialog, and it is what the JOptionPane show method then
          // returns.
          框.setValue(框.getWantsInput() ? (答 == null ? JOptionPane.CANCEL_OPTION : JOptionPane.OK_OPTION)
                                        : 框.getOptions() == null ? JOptionPane.OK_OPTION : 答);
        });
        // Waits for the dialog to close so the next round does not find the same one again.
        while (框.isShowing())
          稍候();
      }
    });
    回答者.start();
    FutureTask<Void> 工作 = new FutureTask<>(動作, null);
    EventQueue.invokeLater(工作);
    // An exception thrown by the action surfaces here as an ExecutionException; the wait is capped
    // at 60 seconds.
    工作.get(60, TimeUnit.SECONDS);
    // Joining before returning makes the answerer's additions to 訊息 visible to the caller.
    回答者.join(10000);
    return 訊息;
  }

  static void 在事件緒(Runnable 動作) throws Exception
  {
    // With no answers the answerer thread ends at once and only the action is awaited.
    操作(動作);
  }

  static void 稍候()
  {
    try
    {
      Thread.sleep(50);
    }
    catch (InterruptedException x)
    {
      throw new AssertionError(x);
    }
  }

  private static JOptionPane 等候訊息框()
  {
    long 期限 = System.currentTimeMillis() + 30000;
    while (System.currentTimeMillis() < 期限)
    {
      // A dialog built by JOptionPane holds the pane as the first component of its content pane,
      // which is what this loop checks.
      for (Window 視窗 : Window.getWindows())
        if (視窗 instanceof JDialog && 視窗.isShowing()
            && ((JDialog) 視窗).getContentPane().getComponents()[0] instanceof JOptionPane)
          return (JOptionPane) ((JDialog) 視窗).getContentPane().getComponents()[0];
      稍候();
    }
    throw new AssertionError("沒有訊息框");
  }
}
