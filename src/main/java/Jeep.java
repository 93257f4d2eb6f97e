/*
 * A desktop editor for Java source in one AWT frame, made of a text area, a button bar, a
 * non-modal find/replace dialog, a result dialog for process output and a small message dialog.
 * Buttons reach actionPerformed, which dispatches on the button label, and keys go to the inner
 * 按鍵事件 handler; both paths call the same open, save, find, compile and run methods. 目錄 and 檔名 name
 * the current file and are shared by the file and process steps. 需存檔 is set by textValueChanged
 * and cleared by open and save; it decides whether compiling is refused and whether leaving or
 * replacing the text needs confirmation. Compiling and running start javac, java or appletviewer
 * through Runtime.exec and copy their output into 結果文字區.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;

import javax.swing.JOptionPane;

/**
 * The frame is its own listener for every button, for text changes in 文字區, and for focus on 結果文字區
 * and 關閉對話框按鈕. Key handling lives in the inner 按鍵事件 class, with one instance per text area.
 */
public class Jeep extends Frame 
               implements ActionListener,TextListener,FocusListener
{
    /**
     * Starting point size for both text areas; F9 and F10 scale from whatever size is current.
     */
    final int 預設字型大小=16;
    /**
     * F9 multiplies the current size by 1-0.125 and F10 by 1+0.125, so 16 becomes 14 or 18.
     */
    final double 字型放縮比率=0.125;     //設定文字區外觀
    /**
     * 對話框 is the small non-modal box for success and finished notices. 結果對話框 holds 結果文字區 for
     * compiler and program output. 取代對話框 is the find/replace window.
     */
    Dialog 結果對話框,取代對話框,對話框;
    /**
     * Static, and rooted at this frame in the constructor; every prompt and warning goes through
     * it.
     */
    static JOptionPane 訊息框;
    TextArea 文字區,結果文字區;
    Panel 上面板,面板1,面板2,面板3,面板4,面板5,面板6,面板7,下面板,
          對話框面板;
    Label 標記1,標記2,對話框標記1,對話框標記2;
    Button 開舊檔按鈕=new Button("開舊檔"),
           建新檔按鈕=new Button("建新檔"),
           存檔按鈕=new Button("存檔"),
           另存檔按鈕=new Button("另存檔"),
           跳至行號按鈕=new Button("跳至行號"),
           尋找取代按鈕=new Button("尋找取代"),
           編譯按鈕=new Button("編譯"),
           執行按鈕=new Button("執行"),
           參數按鈕=new Button("參數"),
           結果按鈕=new Button("結果"),
           關閉結果對話框按鈕=new Button("關閉結果對話框"),
           關閉對話框按鈕=new Button("關閉訊息對話框"),
           離開按鈕=new Button("離開"),
           求助按鈕=new Button("求助"),
           關於按鈕=new Button("關於"),
           找下一個按鈕=new Button("找下一個"),
           取代一次按鈕=new Button("取代一次"),
           全部取代按鈕=new Button("全部取代"),
           關閉取代按鈕=new Button("關閉");
    TextField 尋找文字=new TextField(24),
              取代文字=new TextField(24);     //基本介面元件
    /**
     * 目錄 is put directly in front of file names in commands and paths, so once it is set from a
     * path it must end with the file separator. 類別名稱 is derived from 檔名 by 執行 and read again by
     * 執行小程式.
     */
    String 抬頭=" - Jeep",
           文字區內容,目錄="",檔名="未命名.java",
           顯示字串,尋找字串,取代字串,類別名稱;          //字串變數
    /**
     * 需存檔 marks unsaved edits. 剛載入 and 剛清除 each swallow one text event caused by loading or
     * clearing. 剛開始 lets the first real edit set the title. 離開 stops focusLost from acting while
     * the frame is being disposed.
     */
    boolean 需存檔=false,剛開始=true,剛載入=false,剛清除=false,離開=false;
    File 檔案指標=null;

    
    /**
     * Builds the whole interface, wires the listeners and shows the frame. It then primes the
     * result dialog's size and title without showing it.
     */
    public Jeep(){
        super("Jeep(中文Java程式設計編輯器)---By Example Author(範例作者)");
        訊息框=new JOptionPane();
        訊息框.setRootFrame(this);                      //設定訊息框
        上面板=new Panel();上面板.setBackground(Color.gray);
        面板1=new Panel();面板1.setBackground(Color.yellow);
        面板2=new Panel();面板2.setBackground(Color.red);       //生成上面板
        面板3=new Panel();面板3.setBackground(Color.green);     //面板等 part I
        面板4=new Panel();面板4.setBackground(Color.cyan);
        尋找文字.setForeground(Color.blue);
        取代文字.setForeground(Color.red);                        //設定尋找及取代文字
        文字區=new TextArea(24,80);
        文字區.setFont(new Font("MonoSpaced",Font.PLAIN,預設字型大小));
        文字區.setEditable(true);
        結果文字區=new TextArea(5,80);
        結果文字區.setForeground(Color.blue);
        結果文字區.setFont(new Font("MonoSpaced",Font.PLAIN,預設字型大小));      //生成文字區
        結果文字區.setEditable(false);
        結果文字區.addFocusListener(this);
        上面板.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
        面板1.setLayout(new FlowLayout(FlowLayout.LEFT,3,2));
        面板2.setLayout(new FlowLayout(FlowLayout.LEFT,3,2));
        面板3.setLayout(new FlowLayout(FlowLayout.LEFT,3,2));
        面板4.setLayout(new FlowLayout(FlowLayout.LEFT,3,2));                //設定上面板版面
        上面板.add(面板1);
        上面板.add(面板2);
        上面板.add(面板3);
        上面板.add(面板4);
        面板1.add(建新檔按鈕);
        面板1.add(開舊檔按鈕);
        面板1.add(另存檔按鈕);
        面板1.add(存檔按鈕);
        面板2.add(編譯按鈕);
        面板2.add(執行按鈕);
        面板2.add(參數按鈕);
        面板2.add(結果按鈕);
        面板3.add(尋找取代按鈕);
        面板3.add(跳至行號按鈕);
        面板4.add(求助按鈕);
        面板4.add(關於按鈕);
        面板4.add(離開按鈕);                                               //面板等 part II
        面板5=new Panel();面板5.setBackground(Color.yellow);    //生成對話框面板5
        標記1=new Label("尋找字串:");
        標記1.setForeground(Color.blue);
        標記2=new Label("取代字串:");
        標記2.setForeground(Color.red);
        面板5.add(標記1);
        面板5.add(尋找文字);
        面板6=new Panel();面板6.setBackground(Color.cyan);
        面板6.add(標記2);
        面板6.add(取代文字);
        面板7=new Panel();
        面板7.setLayout(new GridLayout(1,4,2,0));
        面板7.add(找下一個按鈕);
        面板7.add(取代一次按鈕);
        面板7.add(全部取代按鈕);
        面板7.add(關閉取代按鈕);                                           //面板等 part I
        // Non-modal, so the user can keep editing and pressing 找下一個 while the dialog stays open.
        取代對話框=new Dialog(this,"尋找取代",false);
        取代對話框.setLayout(new GridLayout(3,1,0,0));
        取代對話框.add(面板5);
        取代對話框.add(面板6);
        取代對話框.add(面板7);
        取代對話框.pack();
        取代對話框.setLocation(500,250);
        取代對話框.addWindowListener(new WindowAdapter(){
            public void windowClosing(WindowEvent e){
                取代對話框.dispose();
            }
        });                                                          //設定尋找取代對話框
        結果對話框=new Dialog(this,"結果訊息框",false);
        結果對話框.addWindowListener(new WindowAdapter(){
            public void windowClosing(WindowEvent e){
                結果對話框.dispose();
            }
        });                                                          //設定結果對話框
        對話框=new Dialog(this,"對話框",false);
        對話框面板=new Panel();
        對話框面板.setBackground(new Color(255,255,128));
        對話框面板.setLayout(new GridLayout(3,1,0,0));
        // Registering focus on the close button lets focusLost close the message dialog as soon as
        // focus leaves it.
        關閉對話框按鈕.addFocusListener(this);
        關閉對話框按鈕.setFont(new Font("細明體",Font.PLAIN,18));   
        關閉結果對話框按鈕.setFont(new Font("細明體",Font.PLAIN,16));
        對話框標記1=new Label("",Label.CENTER);
        對話框標記1.setFont(new Font("細明體",Font.PLAIN,18));
        對話框標記2=new Label("",Label.CENTER);
        對話框標記2.setFont(new Font("細明體",Font.PLAIN,18));
        對話框標記2.setForeground(Color.blue);
        對話框面板.add(new Label(""));
        對話框面板.add(對話框標記1);
        對話框面板.add(對話框標記2);
        對話框.add("Center",對話框面板);
        對話框.add("South",關閉對話框按鈕);
        對話框.addWindowListener(new WindowAdapter(){
            public void windowClosing(WindowEvent e){
                對話框.dispose();
            }
        });                                                          //設定對話框
        // actionPerformed dispatches on the action command, which defaults to each button's label,
        // so renaming a label here also changes which branch handles it.
        開舊檔按鈕.addActionListener(this);
        建新檔按鈕.addActionListener(this);
        存檔按鈕.addActionListener(this);
        另存檔按鈕.addActionListener(this);
        跳至行號按鈕.addActionListener(this);
        尋找取代按鈕.addActionListener(this);
        編譯按鈕.addActionListener(this);
        執行按鈕.addActionListener(this);
        參數按鈕.addActionListener(this);
        結果按鈕.addActionListener(this);
        求助按鈕.addActionListener(this);
        關閉結果對話框按鈕.addActionListener(this);
        關閉對話框按鈕.addActionListener(this);
        離開按鈕.addActionListener(this);
        關於按鈕.addActionListener(this);
        找下一個按鈕.addActionListener(this);
        取代一次按鈕.addActionListener(this);
        全部取代按鈕.addActionListener(this);
        關閉取代按鈕.addActionListener(this);                      //設定主/對話框操作事件/物件
        add("North",上面板);
        add("Center",文字區);
        結果對話框.add("Center",結果文字區);
        Panel 下面板=new Panel();                            
        下面板.setBackground(Color.lightGray);                   
        關閉結果對話框按鈕.setBackground(Color.blue);
        關閉結果對話框按鈕.setForeground(Color.white);
        下面板.setLayout(new GridLayout(1,3,0,0));
        // The empty labels on both sides keep the close button in the middle third of the 1x3
        // grid.
        下面板.add(new Label());
        下面板.add(關閉結果對話框按鈕);
        下面板.add(new Label());
        結果對話框.add("South",下面板);
        結果對話框.setTitle("結果對話框");                                  //生成輔/主介面
        // Both areas get a handler, so the F-keys and Alt shortcuts also work while the result
        // area has focus; inserts and caret arithmetic still target 文字區.
        文字區.addKeyListener(new 按鍵事件());
        結果文字區.addKeyListener(new 按鍵事件());        //設定訊號截取
        文字區.addTextListener(this);              //當文字區文字更動時之回應動作
        // Closing the window goes through 可離開 just like the 離開 button; declining the prompt leaves
        // the frame open.
        this.addWindowListener(new WindowAdapter(){
            public void windowClosing(WindowEvent e){            //當主介面離開時回應動作
                if(可離開()){
                    離開=true;
                    dispose();
                    System.exit(0);
                }
            }
        });                                                                 
        this.setLocation(0,0);
        // pack sizes the frame first, because 設定顯示結果 reads getWidth and getHeight to size the
        // result dialog.
        this.pack();                                       //設定主介面整體效果
        this.setVisible(true);                             //顯示介面
        // Only sizes and titles the result dialog; nothing is shown at start-up.
        設定顯示結果("Jeep - 中文Java程式設計編輯器","");
        文字區.requestFocus();               
    }

    /**
     * Opens the file named on the command line. The canonical path is split into 目錄, with a
     * separator appended, and 檔名. 開舊檔(false) then loads it without a file dialog or save prompt. A
     * path that does not exist leaves an empty editor titled with that name.
     */
    Jeep(String 參數){
        
        this();
        String temp="";
        try{
            temp=new File(參數).getCanonicalPath();
        }catch(IOException ie){}
        File 樣版=new File(temp);
        目錄=樣版.getParent();
        目錄+=System.getProperty("file.separator");
        檔名=樣版.getName();                              //設定目錄及檔名
        開舊檔(false);
        文字區.requestFocus();
    }

    /**
     * With an argument the editor opens that file; without one it starts on 未命名.java.
     */
    public static void main(String[] 參數){
       
        if(參數.length>0) new Jeep(參數[0]);         //開舊檔
        else new Jeep();                              //單獨開啟主程式
    }

    /**
     * Closes dialogs automatically: the message dialog when its close button loses focus, and the
     * result dialog when its text area loses focus. Focus is handed back to 文字區 first.
     */
    public void focusLost(FocusEvent e)                //對話框遺失焦點而消失
    {
        // dispose during shutdown causes focus changes; this guard keeps those from touching the
        // dialogs.
        if(離開) return;
        if(e.getSource().equals(關閉對話框按鈕))
        {
            文字區.requestFocus();
            對話框.dispose();
        }
        else if(e.getSource().equals(結果文字區))
        {
            文字區.requestFocus();
            結果對話框.dispose();
        }
    }
    
    public void focusGained(FocusEvent e)         //對話框取得焦點
    {

    }
    
    /**
     * Each string compared below must match a button label given at construction, or that button
     * does nothing.
     */
    public void actionPerformed(ActionEvent e){    
        if (!(e.getSource() instanceof Button))
            return;
        String temp=e.getActionCommand();
        
        if(temp.equals("關閉訊息對話框"))
        {
            對話框.dispose();            
            文字區.requestFocus();
        }
        else if(temp.equals("關閉結果對話框")){   
            文字區.requestFocus();                  
            結果對話框.dispose();
            文字區.requestFocus();
        }
        else if(temp.equals("結果")){
            結果對話框.setVisible(true);
        }
        else if(temp.equals("跳至行號")){
            跳至行號();
        }
        else if(temp.equals("離開")){
            離開();
        }
        else if(temp.equals("開舊檔")){
            開舊檔(true);
        }
        else if(temp.equals("存檔")){
            存檔();
            文字區.requestFocus();
        }
        else if(temp.equals("另存檔")){
            另存檔();
            文字區.requestFocus();
        }
        else if(temp.equals("建新檔")){ 
            文字區.requestFocus();        
            // A refusal at the unsaved-changes prompt keeps the current text and name untouched.
            if(!可離開()) return;
            檔名="未命名.java";
            setTitle(檔名+抬頭);
            清除內容();
            // The clear itself is swallowed through 剛清除, and resetting 需存檔 makes the fresh buffer
            // count as saved.
            需存檔=false;
        }
        else if(temp.equals("編譯")){
            try{
                編譯();
            }
            catch(IOException ie){
                String 顯示字串="可能之錯誤狀況為："+          
                         "\n1.尚未安裝J2SDK或J2SDK相關系統環境變數path未正確設定。"+            
                         "\n2.檔案所在目錄之屬性為「唯讀」或「防寫」，因此無法寫入編譯結果檔案。"+
                         "\n3.其他不正常之I/O異常操作。"+
                         "\n";
                訊息框.showMessageDialog(null,
                                       "I/O例外發生!!\n"+顯示字串,
                                       "錯誤訊息",
                                        JOptionPane.WARNING_MESSAGE);
            }
        }
        else if(temp.equals("執行")){
            try{
                執行("");
            }
            catch(IOException ie){
                訊息框.showMessageDialog(this,
                                       "I/O例外發生!!\n"+ie,
                                       "錯誤訊息",
                                        JOptionPane.WARNING_MESSAGE);
            }
        }
        else if(temp.equals("參數")){                  
            String 參數=訊息框.showInputDialog(null,
                                      "請輸入類別執行之命令列參數",
                                      "輸入參數",
                                       JOptionPane.QUESTION_MESSAGE);
            // A cancelled prompt returns null, which becomes an empty argument list.
            if(參數==null) 參數="";
            try{
                執行(參數);
            }
            catch(IOException ie){
                訊息框.showMessageDialog(this,
                                       "I/O例外發生!!\n"+ie,
                                       "錯誤訊息",
                                        JOptionPane.WARNING_MESSAGE);
            }
        } else if(temp.equals("求助")){     
            文字區.requestFocus();
            求助();
        }
        else if(temp.equals("關於")){
            requestFocus();
            關於();
        }
        else if(temp.equals("尋找取代")){
            取代(); 
        }
        else if(temp.equals("關閉")){
            取代對話框.dispose();
            文字區.requestFocus();
        }
        else if(temp.equals("找下一個")){
            // With nothing selected the search starts at the caret. With a selection, offset 1
            // skips past the current match so that the next one is found.
            if(文字區.getSelectionEnd()==
               文字區.getSelectionStart())
                尋找(true,0);
            else 尋找(true,1);
            取代文字.requestFocus();            
        }
        else if(temp.equals("全部取代")){
            int gotoPoint;
            取代字串=取代文字.getText();
            // Replace-all always starts from the top. Each pass treats the selection start that 尋找
            // just set as the match start and replaces exactly 尋找字串.length() characters.
            文字區.setCaretPosition(0);
            // Passing false turns off the wrap-around in 尋找, so the loop ends once no match lies
            // after the current point. The final -1 also shows the done-or-not-found notice.
            while(尋找(false,0)!=-1){
                gotoPoint=文字區.getSelectionStart();
                文字區.replaceRange(取代字串,gotoPoint,gotoPoint+尋找字串.length());
            }
        }
        else if(temp.equals("取代一次")){
            int gotoPoint;
            取代文字.requestFocus();
            取代字串=取代文字.getText();
            // Offset 0 means a match already selected at the caret is the one replaced. The second
            // 尋找 then selects the next match, wrapping to the top if needed.
            if(尋找(true,0)!=-1){
                gotoPoint=文字區.getSelectionStart();
                文字區.replaceRange(取代字串,gotoPoint,gotoPoint+尋找字串.length());
                取代對話框.setVisible(true);
                尋找(true,0);
            }
        }

    }
    
    /**
     * Marks the document as edited on any text change that loading or clearing did not cause.
     */
    public void textValueChanged(TextEvent t){  //設定是否已做變更
        if(剛載入){     //剛載入物件改變 載入一次
            剛載入=false;
            return;
        }
        if(剛清除){     //剛清除物件改變 清除一次
            剛清除=false;
            return;
        }
        // Only the first edit after start-up sets the title; later edits just set 需存檔.
        if(剛開始){
            setTitle(檔名+抬頭);
            需存檔=true;
            剛開始=false;
        }
        需存檔=true;
    }

    /**
     * Sizes the result dialog to 80% by 60% of the frame and places it 10% across and 30% down.
     * For a 1000x800 frame that gives 800x480 at (x+100, y+240). It then fills the area and shows
     * the dialog.
     */
    public void 顯示結果(String 標題,String 結果)
    {
        結果對話框.setSize((int)(this.getWidth()*0.8),(int)(this.getHeight()*0.6));
        結果對話框.setLocation(this.getX()+(int)(this.getWidth()*0.1),this.getY()+(int)(this.getHeight()*0.3));
        結果對話框.setTitle("("+標題+")結果對話框");
        結果文字區.setText(結果);
        結果對話框.setVisible(true);
    }
    
    /**
     * A 40% by 30% box starting 30% across and 35% down is centred, since 0.3+0.4/2 and 0.35+0.3/2
     * both give 0.5. 命令 goes on the first label and 訊息, in blue, on the second.
     */
    public void 顯示對話框(String 標題,String 命令,String 訊息)
    {
        對話框.requestFocus();
        對話框.setSize((int)(this.getWidth()*0.4),(int)(this.getHeight()*0.3));
        對話框.setLocation(this.getX()+(int)(this.getWidth()*0.3),this.getY()+(int)(this.getHeight()*0.35));
        對話框.setTitle(標題);
        對話框標記1.setText(命令);
        對話框標記2.setText(訊息);
        關閉對話框按鈕.requestFocus();
        對話框.setVisible(true);
    }
    
    /**
     * Works like 顯示結果 but makes the dialog 90% wide at 5% in and does not show it. 執行 uses it to
     * empty the output area before a run.
     */
    public void 設定顯示結果(String 標題,String 結果)
    {
        結果對話框.requestFocus();
        結果對話框.setSize((int)(this.getWidth()*0.9),(int)(this.getHeight()*0.6));
        結果對話框.setLocation(this.getX()+(int)(this.getWidth()*0.05),this.getY()+(int)(this.getHeight()*0.3));
        結果對話框.setTitle("("+標題+")結果對話框");
        結果文字區.setText(結果);
    }

    /**
     * Searches 文字區 for the text in 尋找文字, starting at the selection start plus 偏移字元數, then selects
     * the match and returns its index. Otherwise it returns -1 after a notice. Empty search text
     * or an empty document returns -1 at once. 顯示訊息 true also enables the wrap-around pass.
     */
    public int 尋找(boolean 顯示訊息,int 偏移字元數){
        int 開始值,目前值;
        // Kept in the field so the replace branches know how many characters the selected match
        // covers.
        尋找字串=尋找文字.getText();
        if(尋找字串.equals("")){
            取代對話框.setVisible(true);
            尋找文字.requestFocus();
            訊息框.showMessageDialog(this,
                                   "請輸入尋找字串",
                                   "注意!!",
                                    JOptionPane.WARNING_MESSAGE);
            return -1;
        }
        文字區內容=文字區.getText();
        if(文字區內容.equals("")){
            文字區.requestFocus();
            訊息框.showMessageDialog(this,
                                   "字串取代完畢，或找不到字串\n"+尋找字串,
                                   "尋找結果",
                                    JOptionPane.WARNING_MESSAGE);
            return -1;
        }
        // The start offset wraps modulo the text length. With selection start 10, 偏移字元數 1 and 11
        // characters, the search starts at 0. When a selection exists, passing 1 starts one
        // character past its start, so the same match is not returned again.
        開始值=(文字區.getSelectionStart()+偏移字元數)%文字區內容.length();
        // The wrap-around pass searches from the top up to 開始值 plus the search length, so a match
        // starting just before 開始值 can still count. For "abcab", searching "ab" with 開始值 4, the
        // first pass fails and the second returns 0.
        if((目前值=文字區內容.indexOf(尋找字串,開始值))==-1)/*開始至end*/
            if(顯示訊息)
                目前值=文字區內容.substring(0,Math.min(開始值+尋找字串.length(),文字區內容.length())).indexOf(尋找字串,0);
        
        if(目前值!=-1){
            // The selection start becomes the match index, which the next call and the replace
            // branches read back.
            文字區.setCaretPosition(目前值);
            文字區.select(目前值,目前值+尋找字串.length());
            return 目前值;
        }
        訊息框.showMessageDialog(this,
                               "字串取代完畢，或找不到字串\n"+尋找字串,
                               "尋找結果",
                                JOptionPane.WARNING_MESSAGE);
        return -1;
    }

    public void 跳至行號(){                                        
        String temp;
        int 行號;
        文字區.requestFocus();
        temp=訊息框.showInputDialog(this,
                                  "請輸入行號",
                                  "跳至行號",
                                  JOptionPane.QUESTION_MESSAGE);
        // A cancelled prompt gives null, which parseInt rejects with NumberFormatException, so
        // cancelling shows the same error as bad input.
        try{                
            行號=Integer.parseInt(temp);
        }
        catch(NumberFormatException e) {
           訊息框.showMessageDialog(this,
                                  "輸入的行號不正確",
                                  "錯誤訊息",
                                  JOptionPane.QUESTION_MESSAGE);
           return;
        }
        if(行號<=0)
        {
            訊息框.showMessageDialog(this,
                                  "輸入的行號不正確",
                                  "錯誤訊息",
                                  JOptionPane.QUESTION_MESSAGE);
            return;
        }
        temp=文字區.getText();
        int 字元游標=0;
        int 目前行號=0;
        while(字元游標<temp.length() && 目前行號<行號-1)
        {
            if(temp.charAt(字元游標)=='\n') 目前行號++;
            字元游標++;
        }
        if(目前行號==行號-1){
            文字區.setCaretPosition(字元游標);
        }
        else{        
            訊息框.showMessageDialog(this,
                                    "輸入的行號不正確\n"
                                    +"(最大的行號為"+(目前行號+1)+") ",
                                     "錯誤訊息",
                                    JOptionPane.QUESTION_MESSAGE);
        }

    }

    /**
     * Only opens the find/replace dialog with focus on the search field; searching happens from
     * its buttons.
     */
    public void 取代(){
        文字區.requestFocus();        
        尋找文字.requestFocus();
        取代對話框.setVisible(true);    
    }

    public void 關於()
    {
        String 關於="Jeep(Java Editor for Chinese Programmer)"+
                   "\n中文Java程式設計編輯器"+
                   "\n(C)CopyRight 2001-2003\nBy Example Author(範例作者)"+
                   "\nAll Rights Reserved"+
                   "\n**Please send comments and error reports to\nauthor@jeep.example";
        文字區.requestFocus();            
        訊息框.showMessageDialog(this,
                                 關於,
                                 "關於訊息",
                                 JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Lists the keys handled by 按鍵事件.keyPressed; this text and that method have to be changed
     * together.
     */
    public void 求助()
    {
        String 求助="[F1]       顯示本求助畫面\n"+
                   "[F2]       儲存檔案\n"+
                   "[F3]       進行編譯\n"+
                   "[F4]       執行程式\n"+
                   "[F5]       以輸入命令列參數方式執行程式\n"+
                   "[F6]       顯示結果對話框\n"+
                   "[F9]       縮小字體12.5%\n"+
                   "[F10]      放大字體12.5%\n"+
                   "[Alt][C]   於游標位置插入類別定義區塊\n"+
                   "[Alt][F]   於游標位置插入方法定義區塊\n"+
                   "[Alt][I]   於游標位置插入介面定義區塊\n"+
                   "[Alt][M]   於游標位置插入方法main()定義區塊\n"+
                   "[Alt][P]   於游標位置插入System.out.println();\n"+
                   "[Alt][R]   於程式開頭插入//檔名:及//說明:註解\n"+
                   "[Alt][S]   於游標位置插入敘述結束註解\n"+
                   "[Alt][L]   將程式碼加上行號並列表至檔案(附加檔名.prn)\n"+
                   "[Alt][D]   將文件轉為Dos 系統檔案格式(以\\r\\n表示跳行)\n"+
                   "[Alt][U]   將文件轉為Unix系統檔案格式(以\\n表示跳行)\n"+             
                   "**Java程式執行之後，若編輯區無法接受鍵盤操作，\n"+
                   "請於編輯區任何位置按下滑鼠左鍵即可恢復正常！\n";
        文字區.requestFocus();            
        訊息框.showMessageDialog(this,
                                 求助,
                                 "求助訊息",
                                 JOptionPane.INFORMATION_MESSAGE);
    }
    
    /**
     * Runs javac on the saved file, with 目錄 both on the class path and as the output directory,
     * and collects everything javac writes to its error stream. Empty error output counts as
     * success and shows the message dialog; any text goes to the result dialog.
     */
    public void 編譯() throws IOException{
        int ch;
        Process p;
        String 編譯錯誤訊息="";
        文字區.requestFocus();
        // javac compiles the file on disk, which would ignore unsaved edits, so the user is told
        // to save first.
        if(需存檔){
            訊息框.showMessageDialog(this,
                                   "檔案已更動\n編譯前請先存檔!!",
                                   "編譯訊息",
                                   JOptionPane.WARNING_MESSAGE);
            return;
        }
        
        // Runtime.exec(String) splits the command at whitespace, so a directory containing a space
        // would turn into separate arguments.
        if(目錄.indexOf(" ")!=-1){
            訊息框.showMessageDialog(this,
                                   "檔案所在目錄名稱("+目錄+")包含空白字元，無法進行編譯!!\n"+
                                   "請將檔案重新儲存於其他不包含空白字元之目錄後，再進行編譯!!",
                                   "編譯訊息",
                                   JOptionPane.WARNING_MESSAGE);
            return;            
        }
        
        String 顯示字串="javac "+檔名;
        p = Runtime.getRuntime().exec("javac -classpath "+目錄+System.getProperty("path.separator")+"%ClASSPATH%"+
                                      " -nowarn -d "+目錄+" "+目錄+檔名);
        InputStreamReader isr=new InputStreamReader(p.getErrorStream());
        // Reading until -1 blocks until javac closes its error stream, so the check below sees the
        // complete message text.
        while((ch=isr.read())!=-1){
            編譯錯誤訊息+=(char)ch;
        }
        p.destroy();
        
        if(編譯錯誤訊息.equals("")){
            顯示對話框("編譯訊息",顯示字串,">>>編譯成功<<<");
        }else{
            顯示結果(顯示字串,編譯錯誤訊息);
        }
    }

    public void 執行(String 參數) throws IOException{ 
        int ch1,已讀字元數=0;
        Process p;
        文字區.requestFocus(); 
        String p_sep = System.getProperty("path.separator");
        String classpath = System.getProperty("java.class.path");  //使用者之環境變數classpath     
        // Drops the last five characters, assuming 檔名 ends in ".java", so "Hello.java" gives
        // "Hello".
        類別名稱=檔名.substring(0,檔名.length()-5);     
        String 顯示字串="java "+類別名稱+" "+參數;
        // Empties the result area before any output arrives, so the marker check sees only this
        // run's text.
        設定顯示結果(顯示字串,"");
        // 參數 is appended to a single command string, so exec splits it at spaces with no quoting.
        p=Runtime.getRuntime().exec("java -cp "+目錄+p_sep+classpath+
                                    " Go "+類別名稱+" "+參數);
        InputStreamReader isr=new InputStreamReader(p.getInputStream());
        //先讀取前兩個字元以判斷執行狀態
        while(true){
           // Reads at most two characters, stopping early at end of stream so that very short
           // output is handled.
           if((ch1=isr.read())==-1) break;
           結果文字區.append(String.valueOf((char)ch1));
           已讀字元數++;
           if(已讀字元數>=2) break;
        }
        顯示字串=結果文字區.getText();
        // On a marker the result area is emptied so the marker is never left on screen.
        if(顯示字串.indexOf("@1")!=-1){
            結果文字區.setText("");
            顯示對話框("執行訊息","java "+類別名稱+" "+參數,
                        ">>>類別尚未編譯<<<");
            return;
        }else if(顯示字串.indexOf("@2")!=-1){
            結果文字區.setText("");
            執行小程式();
            return;
        }else if(!顯示字串.equals("")){
            // Any other early output opens the dialog before the rest is read.
            結果對話框.setVisible(true);
        }
        // Copies the remaining output as it arrives, until the process closes its standard output.
        while(true){
           if((ch1=isr.read())==-1) break;
           結果文字區.append(String.valueOf((char)ch1));
        }
        p.destroy();
        // When there was no output at all, the frame comes forward and a finished notice appears
        // instead of an empty dialog.
        if(結果文字區.getText().equals("")){
            toFront();
            顯示對話框("執行訊息","java "+類別名稱+" "+參數,
                        ">>>執行結束<<<");                        
        }
    }
    
    /**
     * Writes a small HTML page that embeds 類別名稱.class at 350x100 into 目錄, runs appletviewer on it
     * and collects its standard output. The local 檔名 is the page name and hides the field.
     */
    public void 執行小程式() throws IOException{
        requestFocus();
        文字區.requestFocus();
        int ch;
        Process p;
        String 檔名=類別名稱+"網頁.html";
        設定顯示結果("appletviewer "+檔名,"");        
        String 網頁="<html>\r\n";
        網頁+="<applet code=\""+類別名稱+".class\" width=350 height=100>\r\n";        
        網頁+="</applet>\r\n</html>";
        BufferedWriter bw=new BufferedWriter(new FileWriter(目錄+檔名));
        bw.write(網頁);
        bw.close();
        char 分隔字元=System.getProperty("file.separator").charAt(0);
        String 目錄預備=目錄.replace(分隔字元,'/');
        if(目錄預備.charAt(1)==':'){
            目錄預備="file:///"+目錄預備;
        }
        p=Runtime.getRuntime().exec("appletviewer "+目錄預備+檔名);
        InputStreamReader isr=new InputStreamReader(p.getInputStream());
        while((ch=isr.read())!=-1){
           結果文字區.append(String.valueOf((char)ch));
        }
        p.destroy();
        // Same rule as 執行: output opens the dialog, and no output shows the finished notice.
        if(!結果文字區.getText().equals("")){
            結果對話框.setVisible(true);
        }
        else{
            toFront();
            顯示對話框("執行訊息","appletviewer "+檔名,">>>執行結束<<<");
            關閉對話框按鈕.requestFocus();
        }  
    }

    /**
     * Writes a numbered listing of 文字區 to 目錄+檔名+".prn", for example Hello.java.prn, under a header
     * with the time and file name. Each '\n' starts a new numbered line; any other character, '\r'
     * included, is copied unchanged.
     */
    public void 加行號並列表至檔案(){                  //附加檔名.prn
        char 目前字元;
        int 行號=1;
        Date 時間=new Date();
        String 目前字串=文字區.getText();
        try{
            FileWriter 欲寫入之檔案=new FileWriter(目錄+檔名+".prn");   //產生檔案指標
            BufferedWriter 緩衝器=new BufferedWriter(欲寫入之檔案);
            緩衝器.write("Jeep 程式列表 (");
            緩衝器.write(時間.toString());
            緩衝器.write(")\r\n程式檔名:");
            緩衝器.write(檔名);
            緩衝器.write("\r\n\r\n");
            緩衝器.write("  "+行號+":");
            for(int 字元號=0;字元號<目前字串.length();字元號++){
                目前字元=目前字串.charAt(字元號);
                if(目前字元=='\n'){
                    緩衝器.write("\n");
                    行號++;
                    // Pads numbers to a width of three. The loop runs while i < 3-log10(n), which
                    // gives two spaces for 2 (limit 2.70), one for 10 (limit 2) and none for 100
                    // (limit 1).
                    for(int i=1;i<3-(Math.log(行號)/Math.log(10));i++) 緩衝器.write(" ");     //對齊
                    緩衝器.write(行號+":");
                }else{
                    緩衝器.write(目前字元);
                }
            }
            緩衝器.close();
        }
        catch(IOException ie){
            訊息框.showMessageDialog(this,
                                "I/O例外發生!!\n"+ie,
                                "錯誤訊息",
                                JOptionPane.WARNING_MESSAGE);
        }
    }
    
    /**
     * Loads a file into 文字區. With 提示要不要保留 true it first checks for unsaved changes and asks for a
     * file. With false it uses the 目錄 and 檔名 already set, as the command-line constructor does.
     */
    public void 開舊檔(boolean 提示要不要保留){
        文字區.requestFocus();        
        if(提示要不要保留){
            if(!可離開()) return;
            FileDialog 對話框=new FileDialog(this,"開啟舊檔...",FileDialog.LOAD);
            對話框.setDirectory(目錄);
            對話框.setFile("*.java");
            對話框.setVisible(true);
            String 暫存檔名=檔名;
            檔名=對話框.getFile();
            // A cancelled dialog returns null; the previous name is restored and 目錄 is left
            // unchanged.
            if (檔名==null){
                檔名=暫存檔名;
                文字區.requestFocus();
                return;
            }
            目錄=對話框.getDirectory();
        }
        setTitle(檔名+抬頭);
        // The title and clearing come before the read, so a missing file or a read error leaves an
        // empty editor under the new name.
        清除內容();
        檔案指標=new File(目錄,檔名);
        if(檔案指標.exists()){
            int 檔案長度=(int)檔案指標.length();
            char 檔案內容陣列[]=new char[檔案長度];
            int 讀取長度;     //實際讀入之字元數可能少於檔案位元組數
            try{
                BufferedReader 緩衝器=new BufferedReader(new FileReader(檔案指標));
                讀取長度=緩衝器.read(檔案內容陣列);
                緩衝器.close();                
            }
            catch(IOException ie){
                訊息框.showMessageDialog(this,
                                       "I/O例外發生!!\n"+ie,
                                       "錯誤訊息",
                                        JOptionPane.WARNING_MESSAGE);
                return;
            }
            // read returns -1 at end of stream, and Math.max turns that into an empty string
            // rather than an exception.
            文字區.append(new String(檔案內容陣列,0,Math.max(讀取長度,0)));
        }
        文字區.requestFocus(); 
        文字區.setCaretPosition(0);
        // Clears 需存檔 and arms 剛載入, so the text event from the append does not mark the document as
        // edited.
        需存檔=false;
        剛載入=true;
    }                   
    
    /**
     * Overwrites 目錄 plus 檔名 with the whole text; 需存檔 is cleared only when the write succeeds.
     */
    public void 存檔(){
        String 文字內容=文字區.getText();
        try{
            檔案指標=new File(目錄,檔名);
            BufferedWriter 寫入器=new BufferedWriter(new FileWriter(檔案指標));
            寫入器.write(文字內容);
            寫入器.close();
        }catch(IOException ie){
            訊息框.showMessageDialog(this,
                                   "I/O例外發生!!\n"+ie,
                                   "錯誤訊息",
                                    JOptionPane.WARNING_MESSAGE);
            return;
        }
        需存檔=false;
    }
    
    /**
     * Asks for a target, switches 目錄 and 檔名 to it and writes the text. Cancelling restores the old
     * name and writes nothing.
     */
    public void 另存檔(){
        FileDialog 對話框=new FileDialog(this,"另存檔...",FileDialog.SAVE);
        對話框.setDirectory(目錄);
        對話框.setFile("*.java");
        對話框.setVisible(true);
        String 暫存檔名=檔名;
        檔名=對話框.getFile();
        if(檔名==null){
            檔名=暫存檔名;
            return;
        }else if(!檔名.endsWith(".java")) 檔名+=".java";
        目錄=對話框.getDirectory();
        setTitle(檔名+抬頭);
        String 文字內容=文字區.getText();
        try{
            檔案指標=new File(目錄,檔名);
            BufferedWriter 寫入器=new BufferedWriter(new FileWriter(檔案指標));
            寫入器.write(文字內容);
            寫入器.close();
        }catch(IOException ie){
            訊息框.showMessageDialog(this,
                                   "I/O例外發生!!\n"+ie,
                                   "錯誤訊息",
                                    JOptionPane.WARNING_MESSAGE);
            return;
        }
        文字區.requestFocus();    
        需存檔=false;
    }

    /**
     * 剛清除 is set before replacing, so textValueChanged skips the event that the clear produces.
     */
    public void 清除內容(){
        String 文字內容=文字區.getText();
        剛清除=true;
        文字區.replaceRange("",0,文字內容.length());
        文字區.requestFocus();
    }

    /**
     * Returns true when nothing is unsaved; otherwise only 確定, at index 0, returns true. Cancel is
     * the default choice, and closing the prompt returns -1, which also counts as no.
     */
    public boolean 可離開(){
        if(需存檔){
            Object[] 選項={"確定","取消"};
            if(訊息框.showOptionDialog(this,檔名+"  尚未存檔"+
                                       "\n你確定要離開嗎?",
                                       "尚未存檔",
                                        JOptionPane.DEFAULT_OPTION,
                                        JOptionPane.WARNING_MESSAGE,
                                        null,選項,選項[1])==0)
                return true;
            else return false;
        }else
            return true;
    }
    
    public void 離開(){
        if(可離開()){
            // Set before dispose so that focusLost ignores the focus changes that dispose causes.
            離開=true;     
            dispose();
            System.exit(0);
        }
    }

    /**
     * Enter keeps the indentation, F1 to F10 run toolbar commands and resize fonts, and Alt
     * combinations insert code templates, convert line endings or write the listing. Handled keys
     * are consumed so the area does not act on them as well.
     */
    class 按鍵事件 extends KeyAdapter{
        /**
         * Scratch state: 前置空白 leaves the caret position in 游標位置, and the D and U cases reuse both
         * fields.
         */
        int 游標位置;
        StringBuffer 文字區內容緩衝;
        //取得游標所在行之前置空白
        private String 前置空白()
        {
            // Returns the run of spaces at the start of the caret's line, counting no further than
            // the caret. For "ab\n   x" with the caret after x, the newline is at 2 and the scan
            // stops at index 6, so 6-2-1 gives three spaces.
            String 空白="";
            游標位置=文字區.getCaretPosition();
            String 游標前之文字=文字區.getText().substring(0,游標位置);
            int 第一個字元位置=游標前之文字.lastIndexOf('\n');
            int 空白長度=第一個字元位置;
            do
                空白長度++;
            while(游標位置>空白長度 && 游標前之文字.charAt(空白長度)==' ');
            // On the first line there is no newline. Starting from -1 makes the stop index equal
            // the count, so no adjustment is needed.
            if(第一個字元位置!=-1)
                空白長度=空白長度-第一個字元位置-1;
            for(int i=1;i<=空白長度;i++)
                空白+=" ";
            return 空白;        
        }
        
        public void keyPressed(KeyEvent e){         //按鍵定義動作
            
            if(e.getKeyCode()==e.VK_ENTER){
                文字區.requestFocus();            
                文字區.insert("\n"+前置空白(),文字區.getCaretPosition());            
                // Consuming the event stops the area from adding its own newline, so Enter inserts
                // exactly one newline followed by the current indentation.
                e.consume();
                
                return;
            }
            
            if(e.getKeyCode()==e.VK_F1){
                文字區.requestFocus();
                求助();
                e.consume();
                return;
            }
            
            if(e.getKeyCode()==e.VK_F2){
                存檔();
                文字區.requestFocus();
                e.consume();
                return;
            }
            
            if(e.getKeyCode()==e.VK_F3){
                try{                             
                    編譯();
                }catch(IOException ie){
                   訊息框.showMessageDialog(null,
                                          "I/O例外發生!!\n"+ie,
                                          "錯誤訊息",
                                          JOptionPane.WARNING_MESSAGE);
                }
                e.consume();
                return;
            }
            
            if(e.getKeyCode()==e.VK_F4){      
                try{                
                    執行("");
                }catch(IOException ie){
                   訊息框.showMessageDialog(null,
                                          "I/O例外發生!!\n"+ie,
                                          "錯誤訊息",
                                          JOptionPane.WARNING_MESSAGE);
                }
                e.consume();
                return;
            }
            
            if(e.getKeyCode()==e.VK_F5){                  
                String 參數=訊息框.showInputDialog(null,
                                          "請輸入類別執行之命令列參數",
                                          "輸入參數",
                                           JOptionPane.QUESTION_MESSAGE);
                if(參數==null) 參數="";
                try{
                    執行(參數);
                }
                catch(IOException ie){
                    訊息框.showMessageDialog(null,
                                           "I/O例外發生!!\n"+ie,
                                           "錯誤訊息",
                                            JOptionPane.WARNING_MESSAGE);
                }
                e.consume();
                return;
            }
            
            if(e.getKeyCode()==e.VK_F6){
                結果對話框.setVisible(true);
                e.consume();
                return;
            }
            
            if(e.getKeyCode()==e.VK_F9){
                // The int cast truncates, and the floor keeps the font at 10 or more: 10 would
                // become 8 and is raised back to 10. Each area is scaled from its own size.
                int 字體大小=(int)(文字區.getFont().getSize()*(1-字型放縮比率));
                if (字體大小<10) 字體大小=10;
                文字區.setFont(new Font("MonoSpaced",Font.PLAIN,字體大小));    
                字體大小=(int)(結果文字區.getFont().getSize()*(1-字型放縮比率));
                if (字體大小<10) 字體大小=10;
                結果文字區.setFont(new Font("MonoSpaced",Font.PLAIN,字體大小));   
                e.consume();             
                return;
            }
            
            if(e.getKeyCode()==e.VK_F10){
                int 字體大小=(int)(文字區.getFont().getSize()*(1+字型放縮比率));
                // Capped at 100 points; sizes grow by one eighth, truncated, so 16 becomes 18.
                if (字體大小>100) 字體大小=100;
                文字區.setFont(new Font("MonoSpaced",Font.PLAIN,字體大小));   
                字體大小=(int)(結果文字區.getFont().getSize()*(1+字型放縮比率));
                if (字體大小>100) 字體大小=100;
                結果文字區.setFont(new Font("MonoSpaced",Font.PLAIN,字體大小));                   
                e.consume();            
                return;
            }
            
            // Without Alt the key reaches the area untouched. With Alt every key is consumed,
            // unlisted ones through the default branch.
            if(!e.isAltDown()) return;
            String 輸入名稱;
            String 縮進;
            switch (e.getKeyCode()) {
                case KeyEvent.VK_C: 
                    縮進=前置空白();
                    輸入名稱=訊息框.showInputDialog(null,
                                               "請輸入類別名稱",
                                               "插入類別",
                                                JOptionPane.QUESTION_MESSAGE);
                    if(輸入名稱==null) return;
                    文字區.requestFocus(); 
                    文字區.insert("class "+輸入名稱+" {\n  "+
                                 縮進+"\n"+縮進+"} //類別:"+輸入名稱+" 定義區塊結束",文字區.getCaretPosition());
                    // Moves the caret back to the end of the indented empty body line. 15 counts
                    // the newline, "} //類別:" (7 characters) and " 定義區塊結束" (7 characters), and the
                    // name and indent are subtracted too. The arithmetic assumes insert leaves the
                    // caret after the inserted text.
                    文字區.setCaretPosition(文字區.getCaretPosition()-15-輸入名稱.length()-縮進.length());
                    e.consume();
                    break;
                case KeyEvent.VK_D:   
                    游標位置=文字區.getCaretPosition();
                    int 游標偏移值=0;          
                    文字區內容緩衝=new StringBuffer(文字區.getText());
                    int i=0;
                    while(true)
                    {
                        文字區內容=文字區內容緩衝.toString();
                        if(i>=文字區內容.length()) break ;
                        i=文字區內容.indexOf("\n",i);
                        if(i==-1) break;//找不到                        
                        // i==0 avoids reading index -1 when the text starts with a newline. A '\n'
                        // already preceded by '\r' is skipped, so a second conversion adds
                        // nothing.
                        if(i==0 || 文字區內容.charAt(i-1)!='\r')
                        {
                            文字區內容緩衝.insert(i,"\r");      //加入字元
                            // i is an index in the grown buffer. Subtracting the inserts already
                            // made maps it back to the original text, so only line breaks before
                            // the old caret shift it. For "a\nb" with the caret at 2, the caret
                            // becomes 3.
                            if(i-游標偏移值<游標位置) 游標偏移值++;
                            // Steps past the "\r\n" pair just created.
                            i=i+2;
                        }
                        else i++;
                    }
                    文字區.setText(文字區內容緩衝.toString());
                    文字區.setCaretPosition(游標位置+游標偏移值);
                    break;
                case KeyEvent.VK_U:
                    游標位置=文字區.getCaretPosition();
                    游標偏移值=0;
                    i=0;
                    文字區內容緩衝=new StringBuffer(文字區.getText());
                    while(true)
                    {
                        文字區內容=文字區內容緩衝.toString();
                        i=文字區內容.indexOf("\r",i);   
                        if(i==-1) break;
                        // After the '\r' at i is removed, the next character moves into i, so i is
                        // not advanced.
                        文字區內容緩衝.replace(i,i+1,"");
                        // i+游標偏移值 maps back to the original index, so only removals before the old
                        // caret move it. For "a\r\nb" with the caret at 4, the text becomes "a\nb"
                        // with the caret at 3.
                        if(i+游標偏移值<游標位置) 游標偏移值++;
                    }
                    文字區.setText(文字區內容緩衝.toString());
                    文字區.setCaretPosition(游標位置-游標偏移值);
                    break;
                case KeyEvent.VK_F: 
                    縮進=前置空白();
                    輸入名稱=訊息框.showInputDialog(null,
                                               "請輸入方法名稱",
                                               "插入方法",
                                                JOptionPane.QUESTION_MESSAGE);
                    if(輸入名稱==null) return;                 
                    文字區.requestFocus();
                    文字區.insert(輸入名稱+"() {\n  "+
                                 縮進+"\n"+縮進+"} //方法:"+輸入名稱+"() 定義區塊結束",                             
                                 文字區.getCaretPosition());
                    // 17 counts the newline, "} //方法:" (7 characters) and "() 定義區塊結束" (9
                    // characters), plus the name and indent.
                    文字區.setCaretPosition(文字區.getCaretPosition()-17-輸入名稱.length()-縮進.length());
                    e.consume();
                    break;
                case KeyEvent.VK_M:
                    縮進=前置空白();
                    文字區.requestFocus();
                    文字區.insert("public static void main(String[] 參數"+") {\n  "+
                                 縮進+"\n"+縮進+"} //方法:main() 定義區塊結束",
                                 文字區.getCaretPosition());
                    // 21 counts the newline, "} //方法:" (7 characters) and "main() 定義區塊結束" (13
                    // characters), plus the indent.
                    文字區.setCaretPosition(文字區.getCaretPosition()-21
                                                 -縮進.length());
                    e.consume();
                    break;
                case KeyEvent.VK_I:
                    縮進=前置空白();
                    輸入名稱=訊息框.showInputDialog(null,
                                                      "請輸入介面名稱",
                                                      "插入介面",
                                                       JOptionPane.QUESTION_MESSAGE);
                    if(輸入名稱==null) return;                 
                    文字區.requestFocus();
                    文字區.insert("interface "+輸入名稱+" {\n  "+
                                 縮進+"\n"+縮進+"} //介面:"+輸入名稱+" 定義區塊結束",
                                 文字區.getCaretPosition());
                    // The same 15 as the class template, since "} //介面:" is also 7 characters.
                    文字區.setCaretPosition(文字區.getCaretPosition()-15-
                                                 輸入名稱.length()-縮進.length());
                    e.consume();
                    break;                
                case KeyEvent.VK_R:
                    文字區.requestFocus();            
                    // Always inserted at position 0, wherever the caret is.
                    文字區.insert("//檔名:"+檔名+"\n//說明:\n", 0);              
                    e.consume();                 
                    break;
                case KeyEvent.VK_S:  
                    輸入名稱=訊息框.showInputDialog(null,
                                               "請輸入敘述",
                                               "插入敘述結束註解",
                                                JOptionPane.QUESTION_MESSAGE);
                    if(輸入名稱==null) return;                 
                    文字區.requestFocus(); 
                    文字區.insert(" //敘述:"+輸入名稱+" 區塊結束",
                                  文字區.getCaretPosition());                                    
                    e.consume();  
                    break;    
                case KeyEvent.VK_P:
                    文字區.requestFocus();            
                    文字區.insert("System.out.println();",文字區.getCaretPosition());
                    // Backs up over ");" so that typing continues inside the parentheses.
                    文字區.setCaretPosition(文字區.getCaretPosition()-2);
                    e.consume(); 
                    break;
                case KeyEvent.VK_L:
                    // Writes the listing; success shows no notice, and only an I/O error reports
                    // anything.
                    加行號並列表至檔案();
                    e.consume();
                    break;
                default:
                    e.consume();
            }
        }
    }
}
