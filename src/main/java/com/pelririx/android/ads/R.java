package com.pelririx.android.ads;

public final class R {

  public static final class color {

    public static int color01 = 2131099755;

    public static int color02 = 2131099700;

    public static int color03 = 2131099701;

    public static int color04 = 2131099748;

    public static int color05 = 2131099749;

    public static int color06 = 2131099752;

    public static int color07 = 2131099750;

    public static int color08 = 2131099753;

    public static int color09 = 2131099754;

    public static int color10 = 2131099792;

    public static int color11 = 2131099793;

    public static int color12 = 2131099794;

    public static int color13 = 2131099858;

    public static int color14 = 2131099797;

    public static int color15 = 2131099859;

    public static int color16 = 2131099860;

    public static int color17 = 2131099862;

    public static int color18 = 2131099861;

    public static int color19 = 2131099863;

    public static int color20 = 2131099868;

    public static int color21 = 2131099865;

    public static int color22 = 2131099864;

    public static int color23 = 2131099866;

    public static int color24 = 2131099867;

    public static int color25 = 2131099882;

    public static int color26 = 2131099869;

    public static int color27 = 2131099886;

    public static int color28 = 2131099888;

    public static int color29 = 2131099887;

    public static int color30 = 2131099889;

    public static int color31 = 2131099890;

    public static int color32 = 2131100590;

    public static int color33 = 2131100562;

    public static int color34 = 2131100563;

    public static int color35 = 2131100589;

    public static int color36 = 2131100622;
  }

  public static final class dimen {

    public static int dimen01 = 2131165269;

    public static int dimen02 = 2131165270;

    public static int dimen03 = 2131165271;

    public static int dimen04 = 2131166022;

    public static int dimen05 = 2131166055;
  }

  public static final class drawable {

    public static int drawable01 = 2131230892;

    public static int drawable02 = 2131230893;

    public static int drawable03 = 2131230998;

    public static int drawable04 = 2131230999;

    public static int drawable05 = 2131231262;
  }

  public static final class id {

    public static int id01 = 2131362040;

    public static int id02 = 2131361894;

    public static int id03 = 2131361895;

    public static int id04 = 2131361902;

    public static int id05 = 2131361922;

    public static int id06 = 2131361992;

    public static int id07 = 2131361923;

    public static int id08 = 2131362035;

    public static int id09 = 2131362038;

    public static int id10 = 2131362294;

    public static int id11 = 2131362295;

    public static int id12 = 2131362437;

    public static int id13 = 2131362542;

    public static int id14 = 2131362492;

    public static int id15 = 2131362714;

    public static int id16 = 2131362716;

    public static int id17 = 2131362774;

    public static int id18 = 2131362717;

    public static int id19 = 2131362775;

    public static int id20 = 2131363093;

    public static int id21 = 2131362777;

    public static int id22 = 2131362776;

    public static int id23 = 2131362778;

    public static int id24 = 2131362943;

    public static int id25 = 2131363095;

    public static int id26 = 2131363094;

    public static int id27 = 2131363195;
  }

  public static final class layout {

    public static int layout01 = 2131558446;

    public static int layout02 = 2131558438;

    public static int layout03 = 2131558439;

    public static int layout04 = 2131558440;

    public static int layout05 = 2131558441;

    public static int layout06 = 2131558443;

    public static int layout07 = 2131558442;

    public static int layout08 = 2131558444;

    public static int layout09 = 2131558445;

    public static int layout10 = 2131558447;

    public static int layout11 = 2131558606;

    public static int layout12 = 2131558607;
  }
}
