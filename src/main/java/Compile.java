/*
 * Compiles one Java source file by running javac as a separate process. The file name comes from
 * the first argument or, when there is none, from a file dialog. The compiler's error stream is
 * read to its end as text: if it is empty, success is reported; otherwise the text is printed.
 */
import java.awt.FileDialog;
import java.awt.Frame;
import java.io.IOException;
import java.io.InputStreamReader;

public class Compile extends ClassLoader
{
  public static void main(String[] args) throws IOException
  {
    // (1) 詢問與確定 Java 原始程式檔名
    String 目錄 = "";
    String 檔名 = "";
    String 輸出錯誤 = "";


    if (args.length < 1)
    {
      Frame f = new Frame();
      FileDialog fd = new FileDialog(f, "請選擇Java原始程式檔案");
      fd.setFile("*.java");
      fd.setVisible(true);

      目錄 = fd.getDirectory();
      檔名 = fd.getFile();

      if (檔名 == null)
      {
        System.out.println("請於檔案對話框中選擇Java原始程式檔案，或使用以下之用法：\n" +
                           "\n" +
                           "java Compile 原始程式檔案名稱\n" +
                           "  或\n" +
                           "jc 原始程式檔案名稱\n");
        System.exit(0);
      }
    }
    else
      檔名 = args[0];

    // When the name came from args, 目錄 stays empty, so the source path and the class path use the
    // name exactly as given.
    Process 程序 = Runtime.getRuntime().exec("javac -classpath " + 目錄 + System.getProperty("path.separator") + "%ClASSPATH% " + 目錄 + 檔名);
    InputStreamReader 輸入 = new InputStreamReader(程序.getErrorStream());
    int 字元;
    while ((字元 = 輸入.read()) != -1)
      輸出錯誤 += (char) 字元;

    if (輸出錯誤.equals(""))
      System.out.println(目錄 + 檔名 + "\n編譯成功");
    else
      System.out.println(輸出錯誤);

    System.exit(0);
  }
}
