package com.huawei.hms.mlplugin.card.gcr;

public final class R {
  private R() {}

  public static final class color {
    public static final int colorAccent = 2131099703;

    public static final int colorPrimary = 2131099705;

    public static final int colorPrimaryDark = 2131099706;

    public static final int emui_functional_blue = 2131099769;

    public static final int frame_color = 2131099777;

    public static final int tips_color = 2131099909;

    public static final int viewfinder_mask = 2131099917;

    private color() {}
  }

  public static final class dimen {
    public static final int tips_font_size = 2131165528;

    private dimen() {}
  }

  public static final class drawable {
    public static final int gcr_back_arrow = 2131230858;

    public static final int gcr_photo = 2131230859;

    public static final int gcr_scan_line_portrait = 2131230860;

    public static final int gcr_torch_off = 2131230861;

    public static final int gcr_torch_on = 2131230862;

    private drawable() {}
  }

  public static final class id {
    public static final int IDpreview_view = 2131296261;

    public static final int auto_focus = 2131296333;

    public static final int decode_failed = 2131296428;

    public static final int decode_photo = 2131296429;

    public static final int decode_preview = 2131296430;

    public static final int decode_succeeded = 2131296431;

    public static final int fl_id = 2131296511;

    public static final int quit = 2131296711;

    public static final int rec_failed = 2131296721;

    public static final int restart_preview = 2131296731;

    private id() {}
  }

  public static final class integer {
    public static final int tips_bottom_margin = 2131361814;

    public static final int tips_left_margin = 2131361815;

    public static final int tips_right_margin = 2131361816;

    public static final int tips_top_margin = 2131361817;

    private integer() {}
  }

  public static final class layout {
    public static final int idcardpreview = 2131492974;

    private layout() {}
  }
}
