package com.zalvabex;

public final class R {
    public static final class anim {
        public static final int clock_down=0x7f040000;
    }
    public static final class attr {
        /**  customise the dial image resource for the clock 
          */
        public static final int dial=0x7f010002;
        /**  customise the hour hand image resource for the clock 
          */
        public static final int hand_hour=0x7f010003;
        /**  customize the minute hand image resource for the clock 
          */
        public static final int hand_minute=0x7f010004;
        /** A reference to a style resource for the parallax effect surface view. 
          */
        public static final int styleParallaxEffectSurfaceViewStyle=0x7f010005;
        /** Background of the parallax effect surface view.
          */
        public static final int parallaxBkg=0x7f010006;
        /** A reference to a style resource defining the appearance and layout of a Switch. 
          */
        public static final int switchStyle=0x7f010000;
        /** A reference to a style resource defining the text appearance for the Switch. 
          */
        public static final int textAppearance=0x7f010001;
        /**  Drawable to use as the "thumb" that switches back and forth. 
          */
        public static final int thumb=0x7f010007;
        /**  Drawable to use as the "track" that the switch thumb slides within. 
          */
        public static final int track=0x7f010008;
        /**  Text to use when the switch is in the "on" or checked state. 
          */
        public static final int textOn=0x7f010009;
        /**  Text to use when the switch is in the "off" or unchecked state. 
          */
        public static final int textOff=0x7f01000a;
        /**  Amount of padding on either side of text within the switch thumb. 
          */
        public static final int thumbTextPadding=0x7f01000b;
        /**  TextAppearance style for text displayed on the switch thumb. 
          */
        public static final int switchTextAppearance=0x7f01000c;
        /**  Minimum width for the switch component 
          */
        public static final int switchMinWidth=0x7f01000d;
        /**  Minimum space between the switch and caption text 
          */
        public static final int switchPadding=0x7f01000e;
        /**  Base text color. 
          */
        public static final int textColor=0x7f01000f;
        /**  Text size. 
          */
        public static final int textSize=0x7f010010;
        /**  Text style. 
          */
        public static final int textStyle=0x7f010011;
        /**  Default text typeface. 
          */
        public static final int typeface=0x7f010012;
        /**  Font family. 
          */
        public static final int fontFamily=0x7f010013;
        /**  Color of highlighted text. 
          */
        public static final int textColorHighlight=0x7f010014;
        /**  Color of hint text. 
          */
        public static final int textColorHint=0x7f010015;
        /**  Color of link text. 
          */
        public static final int textColorLink=0x7f010016;
        /**  Present the text in ALL CAPS. 
          */
        public static final int textAllCaps=0x7f010017;
    }
    public static final class color {
        public static final int clock_thread_color=0x7f060000;
        public static final int switch_text_grad_end_color=0x7f060001;
        public static final int switch_text_grad_mid_color=0x7f060002;
        public static final int switch_text_grad_start_color=0x7f060003;
    }
    public static final class drawable {
        public static final int answer_on_call_button=0x7f020000;
        public static final int answer_on_call_normal=0x7f020001;
        public static final int answer_on_call_pressed=0x7f020002;
        public static final int battery_level=0x7f020003;
        public static final int bg_anonymous=0x7f020004;
        public static final int bg_bottom=0x7f020005;
        public static final int bg_login=0x7f020006;
        public static final int clock_bg=0x7f020007;
        public static final int clock_h=0x7f020008;
        public static final int clock_m=0x7f020009;
        public static final int clock_s=0x7f02000a;
        public static final int clock_shadow=0x7f02000b;
        public static final int clock_top=0x7f02000c;
        public static final int hang_up_button=0x7f02000d;
        public static final int hang_up_normal=0x7f02000e;
        public static final int hang_up_pressed=0x7f02000f;
        public static final int ic_action_search=0x7f020010;
        public static final int ic_battery_1=0x7f020011;
        public static final int ic_battery_2=0x7f020012;
        public static final int ic_battery_3=0x7f020013;
        public static final int ic_battery_4=0x7f020014;
        public static final int ic_battery_5=0x7f020015;
        public static final int ic_launcher=0x7f020016;
        public static final int ring_answer=0x7f020017;
        public static final int ring_decline=0x7f020018;
        public static final int ring_default=0x7f020019;
        public static final int ring_dphone=0x7f02001a;
        public static final int ring_phone=0x7f02001b;
        public static final int ring_pressed=0x7f02001c;
        public static final int setting_bg=0x7f02001d;
        public static final int settings_image=0x7f02001e;
        public static final int small=0x7f02001f;
        public static final int switch_inner_holo_light=0x7f020020;
        /** 
         Drawable for the Switch track.
         */
        public static final int switch_track_holo_light=0x7f020021;
        public static final int switcher_bg=0x7f020022;
        /** 
         Drawable for the Switch thumb.
         */
        public static final int switcher_knob=0x7f020023;
        public static final int zip_frame=0x7f020024;
        public static final int zip_frame1=0x7f020025;
        public static final int zip_frame2=0x7f020026;
        public static final int zip_frame3=0x7f020027;
        public static final int zip_left=0x7f020028;
        public static final int zip_long=0x7f020029;
        public static final int zip_top_lock=0x7f02002a;
    }
    public static final class dimen {
        public static final int analog_clock_bottom_marge=0x7f070000;
        public static final int analog_clock_thread_height=0x7f070001;
        public static final int analog_clock_thread_width=0x7f070002;
        public static final int digit_clock_text_size=0x7f070003;
        public static final int settings_bottom_panel_height=0x7f070004;
        public static final int settings_status_text_bottom_marge=0x7f070005;
        public static final int settings_status_text_size=0x7f070006;
        public static final int settings_switch_padding=0x7f070007;
        public static final int settings_switch_text_size=0x7f070008;
        public static final int settings_switch_thumb_text_padding=0x7f070009;
        public static final int settings_switch_width=0x7f07000a;
        public static final int settings_top_marge=0x7f07000b;
        public static final int title_text_size=0x7f07000c;
        public static final int zipper_left_margin=0x7f07000d;
        public static final int zipper_panel_height=0x7f07000e;
    }
    public static final class id {
        public static final int analogClock=0x7f0b0003;
        public static final int battery=0x7f0b0004;
        public static final int bgWindow=0x7f0b0000;
        public static final int bottomZipCont=0x7f0b0001;
        public static final int digitalClock=0x7f0b0006;
        public static final int location=0x7f0b0005;
        public static final int menu_settings=0x7f0b000a;
        public static final int screenshot=0x7f0b0009;
        public static final int status=0x7f0b0008;
        public static final int switchButton=0x7f0b0007;
        public static final int zipper=0x7f0b0002;
    }
    public static final class layout {
        public static final int lock_screen=0x7f030000;
        public static final int settings=0x7f030001;
    }
    public static final class menu {
        public static final int lock_screen=0x7f0a0000;
    }
    public static final class raw {
        public static final int open_zip=0x7f050000;
        public static final int ticking_3=0x7f050001;
    }
    public static final class string {
        public static final int app_name=0x7f080000;
        public static final int menu_settings=0x7f080001;
        public static final int start_lock_screen_unuse=0x7f080002;
        public static final int start_lock_screen_use=0x7f080003;
        public static final int textOff=0x7f080004;
        public static final int textOn=0x7f080005;
        public static final int title_activity_lock_screen=0x7f080006;
    }
    public static final class style {
        public static final int AppTheme=0x7f090000;
        public static final int LockScreenTheme_NoActionBar=0x7f090001;
        public static final int LockScreenTheme_NoActionBar_Translucent_NoActionBar=0x7f090008;
        public static final int LockScreenTheme_NoActionBar_WithStatusBar=0x7f090002;
        public static final int LockScreenTheme_Translucent_NoActionBar=0x7f090003;
        public static final int ParallaxEffectSurfaceViewStyle=0x7f090004;
        public static final int TextAppearance=0x7f090005;
        public static final int Theme_Transparent=0x7f090006;
        public static final int switch_light=0x7f090007;
    }
    public static final class styleable {
        /** 
             Attributes of the analog clock:
             {@link R.styleable#AnalogClock_dial  dial},
             {@link R.styleable#AnalogClock_hand_minute hand_minute},
             {@link R.styleable#AnalogClock_hand_hour hand_hour}
         */
        public static final int[] AnalogClock={
            0x7f010002, 0x7f010003, 0x7f010004
        };
        public static final int AnalogClock_dial=0;
        public static final int AnalogClock_hand_hour=1;
        public static final int AnalogClock_hand_minute=2;
        /** 
             Attributes of the lock screen style:
             {@link R.styleable#LockScreenStyle_styleParallaxEffectSurfaceViewStyle  styleParallaxEffectSurfaceViewStyle}
         */
        public static final int[] LockScreenStyle={
            0x7f010005
        };
        public static final int LockScreenStyle_styleParallaxEffectSurfaceViewStyle=0;
        /** 
             Attributes of the parallax effect surface view style:
             {@link R.styleable#ParallaxEffectSurfaceViewStyle_parallaxBkg  parallaxBkg}
         */
        public static final int[] ParallaxEffectSurfaceViewStyle={
            0x7f010006
        };
        public static final int ParallaxEffectSurfaceViewStyle_parallaxBkg=0;
        /** 
             Attributes of the switch:
             {@link R.styleable#Switch_thumb thumb},
             {@link R.styleable#Switch_track track},
             {@link R.styleable#Switch_textOn textOn},
             {@link R.styleable#Switch_textOff textOff},
             {@link R.styleable#Switch_thumbTextPadding thumbTextPadding},
             {@link R.styleable#Switch_switchTextAppearance switchTextAppearance},
             {@link R.styleable#Switch_switchMinWidth switchMinWidth},
             and {@link R.styleable#Switch_switchPadding switchPadding}.
         */
        public static final int[] Switch={
            0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a,
            0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e
        };
        public static final int Switch_switchMinWidth=6;
        public static final int Switch_switchPadding=7;
        public static final int Switch_switchTextAppearance=5;
        public static final int Switch_textOff=3;
        public static final int Switch_textOn=2;
        public static final int Switch_thumb=0;
        public static final int Switch_thumbTextPadding=4;
        public static final int Switch_track=1;
        /** 
             Text appearance attributes of the switch:
             {@link R.styleable#TextAppearanceSwitch_textAllCaps textAllCaps},
             {@link R.styleable#TextAppearanceSwitch_textSize textSize},
             {@link R.styleable#TextAppearanceSwitch_textStyle textStyle},
             {@link R.styleable#TextAppearanceSwitch_typeface typeface},
             {@link R.styleable#TextAppearanceSwitch_fontFamily fontFamily},
             {@link R.styleable#TextAppearanceSwitch_textColor textColor},
             {@link R.styleable#TextAppearanceSwitch_textColorHighlight textColorHighlight},
             {@link R.styleable#TextAppearanceSwitch_textColorHint textColorHint},
             and {@link R.styleable#TextAppearanceSwitch_textColorLink textColorLink}.
         */
        public static final int[] TextAppearanceSwitch={
            0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012,
            0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
            0x7f010017
        };
        public static final int TextAppearanceSwitch_fontFamily=4;
        public static final int TextAppearanceSwitch_textAllCaps=8;
        public static final int TextAppearanceSwitch_textColor=0;
        public static final int TextAppearanceSwitch_textColorHighlight=5;
        public static final int TextAppearanceSwitch_textColorHint=6;
        public static final int TextAppearanceSwitch_textColorLink=7;
        public static final int TextAppearanceSwitch_textSize=1;
        public static final int TextAppearanceSwitch_textStyle=2;
        public static final int TextAppearanceSwitch_typeface=3;
    }
}
