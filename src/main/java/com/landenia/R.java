package com.landenia;

/**
 *  Wrapper class for all resources used
 */

public final class R {
    public static final class attr {
        public static final int textTitle=0x7f010000;
        public static final int textBody=0x7f010001;
        public static final int StringArray=0x7f010002;
        public static final int title=0x7f010003;
        public static final int backColor=0x7f010004;
        public static final int image=0x7f010005;
        public static final int deg=0x7f010006;
        public static final int hight_view=0x7f010007;
        public static final int width_view=0x7f010008;
    }
    public static final class color {
        public static final int black=0x7f050005;
        public static final int blue=0x7f050001;
        public static final int blue_light=0x7f050002;
        public static final int gray=0x7f05000f;
        public static final int green=0x7f050009;
        public static final int green_light=0x7f05000a;
        public static final int north_arrow=0x7f05000b;
        public static final int ost_arrow=0x7f05000d;
        public static final int red=0x7f050003;
        public static final int red_light=0x7f050004;
        public static final int south_arrow=0x7f05000c;
        public static final int spinnerColor=0x7f050006;
        public static final int west_arrow=0x7f05000e;
        public static final int white=0x7f050000;
        public static final int yellow=0x7f050007;
        public static final int yellow_light=0x7f050008;
    }
    public static final class dimen {
        public static final int waypoint=0x7f060000;
        public static final int waypoint_font_size=0x7f060001;
        public static final int extra_line=0x7f060002;
    }
    public static final class drawable {
        public static final int arrow=0x7f020000;
        public static final int car=0x7f020001;
        public static final int car_click=0x7f020002;
        public static final int car_long=0x7f020003;
        public static final int control_bar=0x7f020004;
        public static final int down_line=0x7f020005;
        public static final int empty=0x7f020006;
        public static final int file=0x7f020007;
        public static final int folder=0x7f020008;
        public static final int gps_off=0x7f020009;
        public static final int gps_on=0x7f02000a;
        public static final int gradient=0x7f02000b;
        public static final int home=0x7f02000c;
        public static final int home_click=0x7f02000d;
        public static final int home_long=0x7f02000e;
        public static final int ic_launcher=0x7f02000f;
        public static final int kompass=0x7f020010;
        public static final int menu_charter_line=0x7f020011;
        public static final int menu_setting=0x7f020012;
        public static final int menu_share=0x7f020013;
        public static final int pyramid=0x7f020014;
        public static final int pyramid_click=0x7f020015;
        public static final int pyramid_long=0x7f020016;
        public static final int setting=0x7f020017;
        public static final int share=0x7f020018;
        public static final int star=0x7f020019;
        public static final int star_click=0x7f02001a;
        public static final int star_long=0x7f02001b;
        public static final int two_lines=0x7f02001c;
        public static final int volume_off=0x7f02001d;
        public static final int volume_on=0x7f02001e;
    }
    public static final class id {
        public static final int buttonPlayRight=0x7f0a0033;
        public static final int buttonPlayWrong=0x7f0a003c;
        public static final int car=0x7f0a0002;
        public static final int checkBoxDontShowAgain=0x7f0a005b;
        public static final int checkBoxPowerOffActiv=0x7f0a0055;
        public static final int checkBoxSoundAcriv=0x7f0a002c;
        public static final int checkBoxVibration=0x7f0a0044;
        public static final int compass=0x7f0a000a;
        public static final int controlBar=0x7f0a0011;
        public static final int control_bar=0x7f0a0021;
        public static final int fdButtonSelect=0x7f0a001b;
        public static final int fdLinearLayoutCreate=0x7f0a001c;
        public static final int fdLinearLayoutList=0x7f0a0019;
        public static final int fdLinearLayoutSelect=0x7f0a001a;
        public static final int fdrowimage=0x7f0a001e;
        public static final int fdrowtext=0x7f0a001f;
        public static final int gps_switch=0x7f0a0012;
        public static final int home=0x7f0a0003;
        public static final int imageView1=0x7f0a0017;
        public static final int layoutBgColorSelect=0x7f0a0058;
        public static final int layoutPowerOffActivLayout=0x7f0a0053;
        public static final int layoutSoundActivLayout=0x7f0a002a;
        public static final int layoutSoundNotRightDirection=0x7f0a0037;
        public static final int layoutSoundNotRigthDirectionPeriod=0x7f0a003d;
        public static final int layoutSoundRightDirection=0x7f0a002d;
        public static final int layoutSoundRigthDirectionPeriod=0x7f0a0034;
        public static final int layoutVibrationActiv=0x7f0a0042;
        public static final int layoutVibrationNotRightDirection=0x7f0a004b;
        public static final int layoutVibrationNotRightDirectionPriod=0x7f0a004e;
        public static final int layoutVibrationRightDirection=0x7f0a0045;
        public static final int layoutVibrationRightDirectionPriod=0x7f0a0048;
        public static final int layoutVolumeRigthWay=0x7f0a0030;
        public static final int linearoptionmenu=0x7f0a0023;
        public static final int mainll=0x7f0a0000;
        public static final int menuBgColor=0x7f0a0057;
        public static final int menuBgColorSelect=0x7f0a0059;
        public static final int menuLine1=0x7f0a0028;
        public static final int menuLine3=0x7f0a0040;
        public static final int menuLine5=0x7f0a0051;
        public static final int menuLine6=0x7f0a0056;
        public static final int menuPowerOffActiv=0x7f0a0052;
        public static final int menuPowerOffActivAbout=0x7f0a0054;
        public static final int menuRightDirection=0x7f0a002e;
        public static final int menuRigthDirectionPeriod=0x7f0a0035;
        public static final int menuSettings=0x7f0a0024;
        public static final int menuSound=0x7f0a0029;
        public static final int menuSoundActiv=0x7f0a002b;
        public static final int menuSoundNotRigthDirectionPeriod=0x7f0a003e;
        public static final int menuUnits=0x7f0a0026;
        public static final int menuVibration=0x7f0a0041;
        public static final int menuVibrationActiv=0x7f0a0043;
        public static final int menuVibrationNotRightDirection=0x7f0a004c;
        public static final int menuVibrationNotRightDirectionPriod=0x7f0a004f;
        public static final int menuVibrationRightDirection=0x7f0a0046;
        public static final int menuVibrationRightDirectionPriod=0x7f0a0049;
        public static final int menuVolumeRight=0x7f0a0031;
        public static final int menuVolumeWrong=0x7f0a003a;
        public static final int menuWrongDirection=0x7f0a0039;
        public static final int optionmenu=0x7f0a0022;
        public static final int path=0x7f0a001d;
        public static final int pointQuestionDel=0x7f0a005f;
        public static final int pointQuestionUpdate=0x7f0a005e;
        public static final int pointsBottomBar=0x7f0a000b;
        public static final int pointsTopBar=0x7f0a0001;
        public static final int pyramid=0x7f0a0004;
        public static final int relativeLayout01=0x7f0a0018;
        public static final int rlcompass=0x7f0a0007;
        public static final int seekBarVolumeRight=0x7f0a0032;
        public static final int seekBarVolumeWrong=0x7f0a003b;
        public static final int setting=0x7f0a0016;
        public static final int shared_button=0x7f0a0014;
        public static final int spinnerBgColorSelect=0x7f0a005a;
        public static final int spinnerSoundNotRightDirection=0x7f0a0038;
        public static final int spinnerSoundNotRigthDirectionPeriod=0x7f0a003f;
        public static final int spinnerSoundRightDirection=0x7f0a002f;
        public static final int spinnerSoundRigthDirectionPeriod=0x7f0a0036;
        public static final int spinnerUnits=0x7f0a0027;
        public static final int spinnerVibrationNotRightDirectionNew=0x7f0a004d;
        public static final int spinnerVibrationNotRightDirectionPriod=0x7f0a0050;
        public static final int spinnerVibrationRightDirection=0x7f0a0047;
        public static final int spinnerVibrationRightDirectionPriod=0x7f0a004a;
        public static final int starBottom1=0x7f0a000c;
        public static final int starBottom2=0x7f0a000d;
        public static final int starBottom3=0x7f0a000e;
        public static final int starBottom4=0x7f0a000f;
        public static final int starBottom5=0x7f0a0010;
        public static final int starTop2=0x7f0a0005;
        public static final int starTop3=0x7f0a0006;
        public static final int startdialogButton=0x7f0a005d;
        public static final int sup=0x7f0a0020;
        public static final int textView1=0x7f0a005c;
        public static final int titleMainActivity=0x7f0a0015;
        public static final int txtDist=0x7f0a0008;
        public static final int txtLoc=0x7f0a0009;
        public static final int unitsLayout=0x7f0a0025;
        public static final int volume=0x7f0a0013;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int control_bar=0x7f030001;
        public static final int file_dialog_main=0x7f030002;
        public static final int file_dialog_row=0x7f030003;
        public static final int menu=0x7f030004;
        public static final int my_spinner_style=0x7f030005;
        public static final int no_compass_dialog=0x7f030006;
        public static final int question_on_long_point_click=0x7f030007;
    }
    public static final class string {
        public static final int threePoint=0x7f080000;
        public static final int app_name=0x7f080001;
        public static final int hello_world=0x7f080002;
        public static final int menu_settings=0x7f080003;
        public static final int units=0x7f080004;
        public static final int sound=0x7f080005;
        public static final int sound_activ=0x7f080006;
        public static final int right_direction=0x7f080007;
        public static final int not_right_direction=0x7f080008;
        public static final int periodicity=0x7f080009;
        public static final int play=0x7f08000d;
        public static final int volume=0x7f08000c;
        public static final int bgColor=0x7f08000b;
        public static final int bgColorSelect=0x7f08000e;
        public static final int save=0x7f08000f;
        public static final int vibration_activ=0x7f080010;
        public static final int vibration=0x7f08000a;
        public static final int location=0x7f080011;
        public static final int cant_read_folder=0x7f080012;
        public static final int nnew=0x7f080013;
        public static final int select=0x7f080014;
        public static final int file_name=0x7f080015;
        public static final int cancel=0x7f080016;
        public static final int create=0x7f080017;
        public static final int no_data=0x7f080018;
        public static final int error=0x7f08001a;
        public static final int fileSoundError=0x7f080019;
        public static final int quit=0x7f08001b;
        public static final int delite_all_points=0x7f08001c;
        public static final int instration=0x7f08001d;
        public static final int instration_link=0x7f08001e;
        public static final int settings=0x7f08001f;
        public static final int selectedPoint=0x7f080020;
        public static final int left=0x7f080021;
        public static final int youAreAbout=0x7f080022;
        public static final int bdNotLoad=0x7f080023;
        public static final int yes=0x7f080024;
        public static final int no=0x7f080025;
        public static final int pointIsThere=0x7f080026;
        public static final int pointUpdate=0x7f080027;
        public static final int coordinatesNotGet=0x7f08002c;
        public static final int noProvider=0x7f08002b;
        public static final int pointIsUpdateSuccessfull=0x7f08002e;
        public static final int pointNotSave=0x7f080028;
        public static final int pointQuestionUpdate=0x7f080029;
        public static final int pointQuestionDel=0x7f08002a;
        public static final int kilometreChar=0x7f080033;
        public static final int metreChar=0x7f080032;
        public static final int err=0x7f080030;
        public static final int titleActivity=0x7f080031;
        public static final int yardChar=0x7f080034;
        public static final int mark_app=0x7f080038;
        public static final int mileChar=0x7f080035;
        public static final int share_title=0x7f080036;
        public static final int share_txt=0x7f080037;
        public static final int sharefriend=0x7f080039;
        public static final int compass_litera_n=0x7f08003a;
        public static final int compass_litera_s=0x7f08003b;
        public static final int compass_litera_w=0x7f08003c;
        public static final int compass_litera_e=0x7f08003d;
        public static final int compassNotFound=0x7f08003e;
        public static final int energy_saving=0x7f080040;
        public static final int powerOffIfNoPoint=0x7f08003f;
        public static final int gpsOnMessage=0x7f080042;
        public static final int ok=0x7f080043;
        public static final int gpsOffMessage=0x7f080041;
        public static final int dontShowAgain=0x7f080044;
        public static final int default_folder_in_open_file_dialog=0x7f080045;
        public static final int more=0x7f080047;
        public static final int otherApplications=0x7f080046;
        public static final int update=0x7f080048;
        public static final int twitterfollow=0x7f08004a;
        public static final int twitterLink=0x7f080049;
        public static final int button_click_before=0x7f08004b;
        public static final int long_click_point_selected_message=0x7f08004c;
        public static final int pointIsSaved=0x7f08002d;
        public static final int notSavePointOnThisButton=0x7f08002f;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090009;
        /**  Application theme.  */
        public static final int AppTheme=0x7f090000;
        public static final int Theme=0x7f090001;
        public static final int menuSpinner=0x7f090002;
        public static final int menuTextView=0x7f090003;
        public static final int menuTextViewCharter=0x7f090004;
        public static final int menuRelativeLayout=0x7f090005;
        public static final int menuLine=0x7f090006;
        public static final int textWhite=0x7f090007;
        public static final int textBlacks=0x7f090008;
    }
    public static final class styleable {
        /** Attributes that can be used with a TitledImageView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #TitledImageView_backColor com.landenia:backColor}</code></td><td></td></tr>
           <tr><td><code>{@link #TitledImageView_image com.landenia:image}</code></td><td></td></tr>
           <tr><td><code>{@link #TitledImageView_title com.landenia:title}</code></td><td></td></tr>
           </table>
           @see #TitledImageView_backColor
           @see #TitledImageView_image
           @see #TitledImageView_title
         */
        public static final int[] TitledImageView = {
            0x7f010003, 0x7f010004, 0x7f010005
        };
        /**
          <p>This symbol is the offset where the {@link com.landenia.R.attr#backColor}
          attribute's value can be found in the {@link #TitledImageView} array.
      
      
          @attr name com.landenia:backColor
        */
        public static final int TitledImageView_backColor = 1;
        /**
          <p>This symbol is the offset where the {@link com.landenia.R.attr#image}
          attribute's value can be found in the {@link #TitledImageView} array.
      
      
          @attr name com.landenia:image
        */
        public static final int TitledImageView_image = 2;
        /**
          <p>This symbol is the offset where the {@link com.landenia.R.attr#title}
          attribute's value can be found in the {@link #TitledImageView} array.
      
      
          @attr name com.landenia:title
        */
        public static final int TitledImageView_title = 0;
        /** Attributes that can be used with a imageViewCompass.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #imageViewCompass_deg com.landenia:deg}</code></td><td></td></tr>
           <tr><td><code>{@link #imageViewCompass_hight_view com.landenia:hight_view}</code></td><td></td></tr>
           <tr><td><code>{@link #imageViewCompass_width_view com.landenia:width_view}</code></td><td></td></tr>
           </table>
           @see #imageViewCompass_deg
           @see #imageViewCompass_hight_view
           @see #imageViewCompass_width_view
         */
        public static final int[] imageViewCompass = {
            0x7f010006, 0x7f010007, 0x7f010008
        };
        /**
          <p>This symbol is the offset where the {@link com.landenia.R.attr#deg}
          attribute's value can be found in the {@link #imageViewCompass} array.
      
      
          @attr name com.landenia:deg
        */
        public static final int imageViewCompass_deg = 0;
        /**
          <p>This symbol is the offset where the {@link com.landenia.R.attr#hight_view}
          attribute's value can be found in the {@link #imageViewCompass} array.
      
      
          @attr name com.landenia:hight_view
        */
        public static final int imageViewCompass_hight_view = 1;
        /**
          <p>This symbol is the offset where the {@link com.landenia.R.attr#width_view}
          attribute's value can be found in the {@link #imageViewCompass} array.
      
      
          @attr name com.landenia:width_view
        */
        public static final int imageViewCompass_width_view = 2;
    };
    public static final class array {
        public static final int units=0x7f070000;
        public static final int sound_right=0x7f070001;
        public static final int periodicity=0x7f070002;
        public static final int sound_not_right=0x7f070003;
        public static final int vibration=0x7f070004;
        public static final int bgColor=0x7f070005;
    }
    public static final class raw {
        public static final int netuda1=0x7f040000;
        public static final int netuda2=0x7f040001;
        public static final int netuda3=0x7f040002;
        public static final int tuda1=0x7f040003;
        public static final int tuda2=0x7f040004;
        public static final int tuda3=0x7f040005;
    }
}
