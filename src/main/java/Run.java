/*
 * Loads a named class through the system class path and calls its static main(String[]) with the
 * remaining arguments, or shows it as an applet when it has no such main. With no arguments, a
 * dialog picks a .class file that must sit in the working directory, and an input box collects its
 * arguments. The two static fields carry the class name and the argument array from this input
 * stage to the loading stage.
 */
import java.awt.FileDialog;
import java.awt.Frame;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

/**
 *   執行分成兩種，(1)沒有 main()，(2) 有 main()
 */
public class Run extends ClassLoader
{
  static String 類別名稱 = null;
  static String[] 參數陣列 = null;

  public static void main(String[] args)
  {
    // Run 如果不帶任何參數，就會交談，如輸入類別名稱，輸入參數等。
    // Run 也可帶多種參數, 如 java Run 類別名稱 參數1 參數2 ...

    Run 載入器 = new Run();

    if (args.length < 1)
    {
      Frame f = new Frame();
      FileDialog fd = new FileDialog(f, "請選擇位元組碼(bytecode)檔案");
      // 預設列出位元組碼檔案。
      fd.setFile("*.class");
      fd.setVisible(true);

      String 檔名 = fd.getFile();

      if (檔名 == null)
      {
        System.out.println("請於檔案對話框中選擇類別之位元組碼檔案，或使用以下之用法：\n" +
                           "\n" +
                           "java Run 類別名稱 參數1 參數2 ...\n");
        System.exit(0);
      }

      String 目錄 = fd.getDirectory();
      // Drops a trailing separator so the directory can match user.dir exactly.
      if (目錄.endsWith(System.getProperty("file.separator")))
        目錄 = 目錄.substring(0, 目錄.length() - 1);

      if (!目錄.equals(System.getProperty("user.dir")))
      {
        System.out.println("類別之位元組碼檔案必須位於目前工作目錄下");
        System.exit(0);
      }


      // 去掉 ".class" 副檔名。
      類別名稱 = 檔名.substring(0, 檔名.length() - 6);
      // The name is the picked file minus its six-character .class suffix, so Hello.class gives
      // Hello. It is printed without a newline so the arguments follow on the same line.
      System.out.print(類別名稱); // 不用 Enter，但 Run 要看結果。

      // 其次詢問類別之參數 args。
      String 輸入文字 = JOptionPane.showInputDialog(null, "請輸入命令列參數", "輸入命令列參數", JOptionPane.QUESTION_MESSAGE);

      if (輸入文字 != null)
      {
        // StringTokenizer splits on whitespace by default, so quoted text containing spaces
        // becomes several arguments, and an all-blank entry yields an empty array.
        StringTokenizer 斷詞器 = new StringTokenizer(輸入文字);
        int 陣列長度 = 斷詞器.countTokens();
        參數陣列 = new String[陣列長度];

        // 斷詞,放入參數陣列，再傳入至目標類別 main() 中。
        int i = 0;
        while (斷詞器.hasMoreTokens())
          參數陣列[i++] = 斷詞器.nextToken();

        // 再將所有參數印出。
        for (int j = 0; j < 參數陣列.length; j++)
          System.out.print(" " + 參數陣列[j]);

        System.out.println();
      }
      else
      {
        // A cancelled input box returns null, which is treated as no arguments.
        參數陣列 = new String[0];
        System.out.println();
      }
    }
    else
    {
      類別名稱 = args[0];

      int 陣列長度 = args.length - 1;
      參數陣列 = new String[陣列長度];

      // Run main 的參數陣列必須傳送 main 所要求的參數 (即 類別名稱 以後之參數)。
      if (陣列長度 > 0)
        System.arraycopy(args, 1, 參數陣列, 0, 陣列長度);
    }

    // Run 與 Go 幾近雷同。


    try
    {
      Class c = 載入器.loadClass(類別名稱);

      // 呼叫 Java 程式之main
      Class[] arg_types = new Class[] { args.getClass() };
      Method m = null;

      try
      {
        // The parameter type is args.getClass(), that is String[], and getMethod finds only public
        // methods.
        m = c.getMethod("main", arg_types);
      }
      catch (NoSuchMethodException x)
      {
        // 沒有 main() 就當作小程式執行。
        執行小程式(類別名稱);
        System.exit(0);
      }

      Object[] arg_array = new Object[] { 參數陣列 };
      // The null target works because main is static. The argument array is wrapped in an Object[]
      // so that invoke passes it as the single String[] parameter.
      m.invoke(null, arg_array);

      System.exit(0);
    }
    catch (Exception x)
    {
      // An exception thrown by the invoked main arrives wrapped in InvocationTargetException, with
      // the real error as its cause. Any failure exits with status 1.
      x.printStackTrace();
      System.exit(1);
    }
  }


  // 需自行輸入類別名稱。
  public static void 執行小程式(String 類別名稱) throws IOException
  {
    // For class Hello, this writes Hello網頁.html in the working directory, replacing any existing
    // file. Its applet tag names Hello.class with a 350 by 100 area.
    String 檔名 = 類別名稱 + "網頁.html";


    // 製作網頁。
    String 內文 =
    "<html>\r\n" +
    "<applet code=" + "\"" + 類別名稱 + ".class\" width=350 height=100>\r\n" +
    "</applet>\r\n" +
    "</html>";

    BufferedWriter 網頁 = new BufferedWriter(new FileWriter(檔名));
    網頁.write(內文);
    網頁.close();

    // 執行網頁。
    Process 子程序 = Runtime.getRuntime().exec("appletviewer " + 檔名);
    // Reads the viewer's standard output to its end, so this blocks until appletviewer closes that
    // stream.
    InputStreamReader 輸入 = new InputStreamReader(子程序.getInputStream());
    int 字元;
    String 輸出 = "";

    while ((字元 = 輸入.read()) != -1)
      輸出 += (char) 字元;


    System.out.print(輸出);

    System.exit(0);
  }


  // 只載入系統類別路徑中的類別。
  public Class loadClass (String name)
        throws ClassNotFoundException
  {
    try
    {
      // A missing class prints a message and exits with status 1. Any other failure is rethrown as
      // ClassNotFoundException with its cause kept.
      return findSystemClass (name);
    }
    catch (ClassNotFoundException x)
    {
      System.out.println("找不到類別: " + name);
      System.out.println("(類別之位元組碼檔案必須位於目前工作目錄下)");
      System.exit(1);
    }
    catch(Throwable ex)
    {
      throw new ClassNotFoundException(name, ex);
    }

    // Not reached: System.exit does not return, but the compiler needs a return here.
    return null;
  } // loadClass
}
