package com.lanvania.mobile.android.core;

public final class R {
  public static final class anim {
    public static final int timepicker_anim_enter_bottom=0x7f040000;
    public static final int timepicker_anim_exit_bottom=0x7f040001;
  }
  public static final class array {
    public static final int date=0x7f050000;
  }
  public static final class attr {
    /**  Circle image view 
     */
    public static final int border_color=0x7f010001;
    public static final int border_width=0x7f010000;
    public static final int numberProgressBarStyle=0x7f01000e;
    /**  Number progress bar 
     */
    public static final int progress_current=0x7f010004;
    public static final int progress_max=0x7f010005;
    public static final int progress_reached_bar_height=0x7f010008;
    public static final int progress_reached_color=0x7f010007;
    public static final int progress_text_color=0x7f01000b;
    public static final int progress_text_offset=0x7f01000c;
    public static final int progress_text_size=0x7f01000a;
    public static final int progress_text_visibility=0x7f01000d;
    public static final int progress_unreached_bar_height=0x7f010009;
    public static final int progress_unreached_color=0x7f010006;
    /**  Image Round Angle View 
     */
    public static final int roundHeight=0x7f010003;
    public static final int roundWidth=0x7f010002;
  }
  public static final class color {
    public static final int black=0x7f06000b;
    public static final int blue=0x7f060003;
    public static final int button_text=0x7f060017;
    public static final int cacheColorHint=0x7f06000e;
    public static final int darkblue=0x7f060004;
    public static final int detail_picbg=0x7f06001a;
    public static final int gray=0x7f060019;
    public static final int grey=0x7f060005;
    public static final int grey333=0x7f060009;
    public static final int grey6a=0x7f06000a;
    public static final int grey999=0x7f060008;
    public static final int greyaaa=0x7f060007;
    public static final int greyeee=0x7f060006;
    public static final int lightblue=0x7f060010;
    public static final int lightyellow=0x7f06000c;
    public static final int listLine=0x7f06000f;
    public static final int main=0x7f060002;
    public static final int mask=0x7f060000;
    public static final int possible_result_points=0x7f060011;
    public static final int product_text=0x7f06001b;
    public static final int red=0x7f06000d;
    public static final int result_points=0x7f060012;
    public static final int result_view=0x7f060013;
    public static final int transparent=0x7f060014;
    public static final int viewfinder_laser=0x7f060015;
    public static final int viewfinder_mask=0x7f060016;
    public static final int waring_text=0x7f060018;
    public static final int white=0x7f060001;
    public static final int wheel_timebtn_nor=0x7f06001c;
    public static final int wheel_timebtn_pre=0x7f06001d;
  }
  public static final class drawable {
    public static final int bg_above_timepicker=0x7f020004;
    public static final int bg_line_timepicker=0x7f02001c;
    public static final int bg_round_blue=0x7f020022;
    public static final int bg_round_darkyellow=0x7f020023;
    public static final int com_ttshrk_view_scroll_picker_background=0x7f02003d;
    public static final int com_ttshrk_view_scroll_picker_bar=0x7f02003e;
    public static final int ic_product=0x7f020058;
    public static final int image_progress=0x7f02005e;
    public static final int loading=0x7f020064;
    public static final int mm_title_act_btn=0x7f02006c;
    public static final int mm_title_act_btn_disable=0x7f02006d;
    public static final int mm_title_act_btn_focused=0x7f02006e;
    public static final int mm_title_act_btn_normal=0x7f02006f;
    public static final int mm_title_act_btn_pressed=0x7f020070;
    public static final int mm_title_btn_focused=0x7f020071;
    public static final int mm_title_btn_normal=0x7f020072;
    public static final int mm_title_btn_pressed=0x7f020073;
    public static final int mm_title_btn_right=0x7f020074;
    public static final int tips_bg=0x7f02009f;
    public static final int wheel_bg=0x7f0200a2;
    public static final int wheel_timebtn=0x7f0200a3;
    public static final int wheel_val=0x7f0200a4;
  }
  public static final class id {
    public static final int bithday_layout=0x7f0a0022;
    public static final int btnCancel=0x7f0a00c8;
    public static final int btnSubmit=0x7f0a00c9;
    public static final int cancel=0x7f0a0023;
    public static final int day=0x7f0a0027;
    public static final int ggImgs=0x7f0a01a0;
    public static final int hour=0x7f0a0031;
    public static final int invisible=0x7f0a0000;
    public static final int ivItem=0x7f0a0077;
    public static final int llImgs=0x7f0a01a1;
    public static final int llsend_now=0x7f0a00ca;
    public static final int min=0x7f0a0032;
    public static final int month=0x7f0a0026;
    public static final int rlPlace=0x7f0a0076;
    public static final int submit=0x7f0a0024;
    public static final int timepicker=0x7f0a00cb;
    public static final int tips_icon=0x7f0a01a8;
    public static final int tips_loading_msg=0x7f0a01aa;
    public static final int tips_msg=0x7f0a01a9;
    public static final int visible=0x7f0a0001;
    public static final int year=0x7f0a0025;
  }
  public static final class layout {
    public static final int birthday=0x7f030004;
    public static final int include_timepicker=0x7f03000a;
    public static final int item_img_wsitcher=0x7f030013;
    public static final int pw_time=0x7f030030;
    public static final int view_img_switcher=0x7f030059;
    public static final int view_tips=0x7f03005b;
    public static final int view_tips_loading=0x7f03005c;
  }
  public static final class string {
    public static final int OAUTH_AccessToken_ACCESS=0x7f070030;
    public static final int OAUTH_AccessToken_ERROR=0x7f070031;
    public static final int OAUTH_AccessToken_SXPIRED=0x7f070032;
    public static final int OAUTH_ERROR=0x7f07002d;
    public static final int OAUTH_RequestToken_ACCESS=0x7f07002e;
    public static final int OAUTH_RequestToken_ERROR=0x7f07002f;
    public static final int Weibo_Message_LONG=0x7f070034;
    public static final int Weibo_Message_NULL=0x7f070033;
    public static final int Weibo_Share_Error=0x7f070036;
    public static final int Weibo_Share_Repeat=0x7f070037;
    public static final int Weibo_Share_Success=0x7f070035;
    public static final int app_error=0x7f07000a;
    public static final int app_error_message=0x7f07000b;
    public static final int app_menu_surelogout=0x7f070007;
    public static final int app_name=0x7f070038;
    public static final int app_run_code_error=0x7f070006;
    public static final int cancel=0x7f07003c;
    public static final int cancle=0x7f070009;
    public static final int choose_image=0x7f070018;
    public static final int clearwords=0x7f07001d;
    public static final int day=0x7f070040;
    public static final int delete_blog=0x7f07001b;
    public static final int delete_image=0x7f070019;
    public static final int delete_tweet=0x7f07001a;
    public static final int hours=0x7f070041;
    public static final int http_exception_error=0x7f070004;
    public static final int http_status_code_error=0x7f070003;
    public static final int io_exception_error=0x7f070002;
    public static final int load_empty=0x7f070010;
    public static final int load_error=0x7f070011;
    public static final int load_full=0x7f07000f;
    public static final int load_ing=0x7f07000e;
    public static final int load_more=0x7f07000d;
    public static final int minutes=0x7f070042;
    public static final int month=0x7f07003f;
    public static final int msg_load_audio_fail=0x7f07001f;
    public static final int msg_load_image_fail=0x7f070027;
    public static final int msg_load_is_null=0x7f07001e;
    public static final int msg_load_userface_fail=0x7f070026;
    public static final int msg_login_email_error=0x7f070020;
    public static final int msg_login_email_null=0x7f070021;
    public static final int msg_login_error=0x7f070025;
    public static final int msg_login_fail=0x7f070024;
    public static final int msg_login_pwd_null=0x7f070022;
    public static final int msg_login_success=0x7f070023;
    public static final int msg_loading=0x7f07003a;
    public static final int msg_noaccess_delete=0x7f070029;
    public static final int msg_read_detail_fail=0x7f070028;
    public static final int network_not_connected=0x7f070000;
    public static final int new_data_toast_message=0x7f070012;
    public static final int new_data_toast_none=0x7f070013;
    public static final int order_tips=0x7f07003b;
    public static final int publishing=0x7f070017;
    public static final int pwSubmit=0x7f07003d;
    public static final int republish_tweet=0x7f07001c;
    public static final int seconds=0x7f070043;
    public static final int select=0x7f070014;
    public static final int share=0x7f070015;
    public static final int sharing=0x7f070016;
    public static final int sinalogin_check_account=0x7f07002a;
    public static final int sinalogin_check_pass=0x7f07002b;
    public static final int sinalogin_check_server=0x7f07002c;
    public static final int socket_exception_error=0x7f070005;
    public static final int submit_report=0x7f07000c;
    public static final int sure=0x7f070008;
    public static final int txt_nothing=0x7f070039;
    public static final int xml_parser_failed=0x7f070001;
    public static final int year=0x7f07003e;
  }
  public static final class style {
    public static final int timepopwindow_anim_style=0x7f080000;
  }
  public static final class styleable {
    /** Attributes that can be used with a CircleImageView.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #CircleImageView_border_color com.lanvania.mobile.android.core:border_color}</code></td><td></td></tr>
       <tr><td><code>{@link #CircleImageView_border_width com.lanvania.mobile.android.core:border_width}</code></td><td></td></tr>
       </table>
       @see #CircleImageView_border_color
       @see #CircleImageView_border_width
     */
    public static final int[] CircleImageView={
      0x7f010000, 0x7f010001
    };
    /**
      <p>This symbol is the offset where the {@link com.lanvania.mobile.android.core.R.attr#border_color}
      attribute's value can be found in the {@link #CircleImageView} array.
      */
    public static final int CircleImageView_border_color=1;
    /**
      <p>This symbol is the offset where the {@link com.lanvania.mobile.android.core.R.attr#border_width}
      attribute's value can be found in the {@link #CircleImageView} array.
      */
    public static final int CircleImageView_border_width=0;
    /** Attributes that can be used with a NumberProgressBar.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #NumberProgressBar_progress_current com.lanvania.mobile.android.core:progress_current}</code></td><td></td></tr>
       <tr><td><code>{@link #NumberProgressBar_progress_max com.lanvania.mobile.android.core:progress_max}</code></td><td></td></tr>
       <tr><td><code>{@link #NumberProgressBar_progress_reached_bar_height com.lanvania.mobile.android.core:progress_reached_bar_height}</code></td><td></td></tr>
       <tr><td><code>{@link #NumberProgressBar_progress_reached_color com.lanvania.mobile.android.core:progress_reached_color}</code></td><td></td></tr>
       <tr><td><code>{@link #NumberProgressBar_progress_text_color com.lanvania.mobile.android.core:progress_text_color}</code></td><td></td></tr>
       <tr><td><code>{@link #NumberProgressBar_progress_text_offset com.lanvania.mobile.android.core:progress_text_offset}</code></td><td></td></tr>
       <tr><td><code>{@link #NumberProgressBar_progress_text_size com.lanvania.mobile.android.core:progress_text_size}</code></td><td></td></tr>
       <tr><td><code>{@link #NumberProgressBar_progress_text_visibility com.lanvania.mobile.android.core:progress_text_visibility}</code></td><td></td></tr>
       <tr><td><code>{@link #NumberProgressBar_progress_unreached_bar_height com.lanvania.mobile.android.core:progress_unreached_bar_height}</code></td><td></td></tr>
       <tr><td><code>{@link #NumberProgressBar_progress_unreached_color com.lanvania.mobile.android.core:progress_unreached_color}</code></td><td></td></tr>
       </table>
       @see #NumberProgressBar_progress_current
       @see #NumberProgressBar_progress_max
       @see #NumberProgressBar_progress_reached_bar_height
       @see #NumberProgressBar_progress_reached_color
       @see #NumberProgressBar_progress_text_color
       @see #NumberProgressBar_progress_text_offset
       @see #NumberProgressBar_progress_text_size
       @see #NumberProgressBar_progress_text_visibility
       @see #NumberProgressBar_progress_unreached_bar_height
       @see #NumberProgressBar_progress_unreached_color
     */
    public static final int[] NumberProgressBar={
      0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
      0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
      0x7f01000c, 0x7f01000d
    };
    /**
      <p>This symbol is the offset where the {@link com.lanvania.mobile.android.core.R.attr#progress_current}
      attribute's value can be found in the {@link #NumberProgressBar} array.
      */
    public static final int NumberProgressBar_progress_current=0;
    /**
      <p>This symbol is the offset where the {@link com.lanvania.mobile.android.core.R.attr#progress_max}
      attribute's value can be found in the {@link #NumberProgressBar} array.
      */
    public static final int NumberProgressBar_progress_max=1;
    /**
      <p>This symbol is the offset where the {@link com.lanvania.mobile.android.core.R.attr#progress_reached_bar_height}
      attribute's value can be found in the {@link #NumberProgressBar} array.
      */
    public static final int NumberProgressBar_progress_reached_bar_height=4;
    /**
      <p>This symbol is the offset where the {@link com.lanvania.mobile.android.core.R.attr#progress_reached_color}
      attribute's value can be found in the {@link #NumberProgressBar} array.
      */
    public static final int NumberProgressBar_progress_reached_color=3;
    /**
      <p>This symbol is the offset where the {@link com.lanvania.mobile.android.core.R.attr#progress_text_color}
      attribute's value can be found in the {@link #NumberProgressBar} array.
      */
    public static final int NumberProgressBar_progress_text_color=7;
    /**
      <p>This symbol is the offset where the {@link com.lanvania.mobile.android.core.R.attr#progress_text_offset}
      attribute's value can be found in the {@link #NumberProgressBar} array.
      */
    public static final int NumberProgressBar_progress_text_offset=8;
    /**
      <p>This symbol is the offset where the {@link com.lanvania.mobile.android.core.R.attr#progress_text_size}
      attribute's value can be found in the {@link #NumberProgressBar} array.
      */
    public static final int NumberProgressBar_progress_text_size=6;
    /**
      <p>This symbol is the offset where the {@link com.lanvania.mobile.android.core.R.attr#progress_text_visibility}
      attribute's value can be found in the {@link #NumberProgressBar} array.
      */
    public static final int NumberProgressBar_progress_text_visibility=9;
    /**
      <p>This symbol is the offset where the {@link com.lanvania.mobile.android.core.R.attr#progress_unreached_bar_height}
      attribute's value can be found in the {@link #NumberProgressBar} array.
      */
    public static final int NumberProgressBar_progress_unreached_bar_height=5;
    /**
      <p>This symbol is the offset where the {@link com.lanvania.mobile.android.core.R.attr#progress_unreached_color}
      attribute's value can be found in the {@link #NumberProgressBar} array.
      */
    public static final int NumberProgressBar_progress_unreached_color=2;
    /** Attributes that can be used with a Themes.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #Themes_numberProgressBarStyle com.lanvania.mobile.android.core:numberProgressBarStyle}</code></td><td></td></tr>
       </table>
       @see #Themes_numberProgressBarStyle
     */
    public static final int[] Themes={
      0x7f01000e
    };
    /**
      <p>This symbol is the offset where the {@link com.lanvania.mobile.android.core.R.attr#numberProgressBarStyle}
      attribute's value can be found in the {@link #Themes} array.
      */
    public static final int Themes_numberProgressBarStyle=0;
    /** Attributes that can be used with a imageRoundAngle.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #imageRoundAngle_roundHeight com.lanvania.mobile.android.core:roundHeight}</code></td><td></td></tr>
       <tr><td><code>{@link #imageRoundAngle_roundWidth com.lanvania.mobile.android.core:roundWidth}</code></td><td></td></tr>
       </table>
       @see #imageRoundAngle_roundHeight
       @see #imageRoundAngle_roundWidth
     */
    public static final int[] imageRoundAngle={
      0x7f010002, 0x7f010003
    };
    /**
      <p>This symbol is the offset where the {@link com.lanvania.mobile.android.core.R.attr#roundHeight}
      attribute's value can be found in the {@link #imageRoundAngle} array.
      */
    public static final int imageRoundAngle_roundHeight=1;
    /**
      <p>This symbol is the offset where the {@link com.lanvania.mobile.android.core.R.attr#roundWidth}
      attribute's value can be found in the {@link #imageRoundAngle} array.
      */
    public static final int imageRoundAngle_roundWidth=0;
  }
}
