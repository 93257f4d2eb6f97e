// 代替品 (stand-in) for the JDK's appletviewer, which JDK 17 no longer has: run by the appletviewer
// script beside it. It reads the <applet code="X.class" width=.. height=..> tag of the page, loads X
// from the page's folder, shows it in a window of that size, calls init and start, and ends when the
// window is closed (stop and destroy first). It prints nothing of its own on standard output.
import java.applet.Applet;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("removal")
public class 小程式檢視器
{
  public static void main(String[] args) throws Exception
  {
    File 網頁 = new File(args[0]).getAbsoluteFile();
    String 內文 = new String(Files.readAllBytes(網頁.toPath()));
    String 類別名稱 = 屬性(內文, "code").replaceAll("\\.class$", "");

    // 只由網頁所在目錄載入小程式，系統類別則由平台載入。
    URLClassLoader 載入器 = new URLClassLoader(new URL[] { 網頁.getParentFile().toURI().toURL() },
                                               ClassLoader.getPlatformClassLoader());
    Applet 小程式 = (Applet) 載入器.loadClass(類別名稱).getDeclaredConstructor().newInstance();

    Frame 視窗 = new Frame("小程式檢視器: " + 類別名稱);
    小程式.setPreferredSize(new Dimension(Integer.parseInt(屬性(內文, "width")),
                                          Integer.parseInt(屬性(內文, "height"))));
    視窗.add(小程式);
    視窗.pack();
    視窗.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e)
      {
        小程式.stop();
        小程式.destroy();
        視窗.dispose();
        System.exit(0);
      }
    });

    小程式.init();
    視窗.setVisible(true);
    小程式.start();
  }

  // 取標籤屬性之值，引號可有可無。
  static String 屬性(String 內文, String 名稱)
  {
    Matcher m = Pattern.compile(名稱 + "\\s*=\\s*\"?([^\"\\s>]+)", Pattern.CASE_INSENSITIVE).matcher(內文);
    m.find();
    return m.group(1);
  }
}
