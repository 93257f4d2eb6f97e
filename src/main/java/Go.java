import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Go extends ClassLoader
{
  public static void main(String args[])
  {
    CharArrayWriter 印出字元陣列 = new CharArrayWriter(10000);
    PrintWriter 印出字元流 = new PrintWriter(印出字元陣列);

    if (args.length < 1)
    {
      System.out.println("用法: Java Go 類別名稱 參數1 參數2 ...");
      System.exit(1);
    }


    try
    {
      Go 載入器 = new Go();
      Method m = null;

      Class c = 載入器.loadClass(args[0]);
      try
      {
        // args.getClass() is String[].class, so only a main(String[]) method matches.
        Class[] arg_types = new Class[] { args.getClass() };
        m = c.getMethod("main", arg_types);
      }
      catch (NoSuchMethodException x)
      {
        System.out.println("@2");
        System.exit(1);
      }

      int 陣列長度 = args.length - 1;
      String 參數陣列[] = new String[陣列長度];

      // Go main 的參數陣列必須傳送 main 所要求的參數 (即 類別名稱 以後之參數)。
      if (陣列長度 > 0)
        System.arraycopy(args, 1, 參數陣列, 0, 陣列長度);

      // The array is wrapped so invoke passes it as main's single argument instead of spreading it
      // as separate arguments.
      Object[] arg_array = new Object[] { 參數陣列 };


      // Redirect stderr so the invoked program's error output also appears on stdout.
      System.setErr(System.out);


      m.invoke(null, arg_array);
    }
    catch (Exception x)
    {
      // 擷取堆疊字串：反射呼叫包裝的例外改取其原因，去掉反射呼叫的外層部分後印出。
      (x instanceof InvocationTargetException ? x.getCause() : x).printStackTrace(印出字元流);
      String 錯誤字串 = 印出字元陣列.toString();


      String 錯誤字串前面部分 = 錯誤字串;
      String 比對錯誤字串 = "\tat java.base/java.lang.reflect.Method.invoke";

      // Keeps the trace up to the line of the first Method.invoke frame, or all of it when there
      // is none.
      int 起始位置 = 錯誤字串.indexOf(比對錯誤字串);

      if (起始位置 != -1)
        錯誤字串前面部分 = 錯誤字串.substring(0, 起始位置);


      System.out.println(錯誤字串前面部分);


      System.exit(1);
    }
  }

  public Class loadClass (String name)
        throws ClassNotFoundException
  {
    try
    {
      // 只可以啟用系統類別。
      return findSystemClass (name);
    }
    catch (ClassNotFoundException x)
    {
      System.out.println("@1");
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
