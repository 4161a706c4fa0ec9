/*
 * Holds a flat table of named int constants that other code refers to by name instead of by value;
 * there is no logic, shared state or call order here.
 */
package com.app.ids;

/**
 * The class is final and has only static final int fields initialised with literals, so each field
 * is a compile-time constant. Java copies such values into every class that reads them, so a
 * changed number reaches other classes only after they are recompiled too.
 */
public final class AppResources {
    /**
     * Values rise strictly from top to bottom, so no two names share a number and any of them can
     * be a distinct case label in a switch. Some numbers are skipped, for example 2130837507 is
     * followed by 2130837511, so the values are not a contiguous range and cannot be turned into
     * array indices by subtracting the first value.
     */
    public static final int attrs_cbnzpft = 2130837505;
    public static final int attrs_cfglvib = 2130837506;
    public static final int attrs_ddhpgmp = 2130837507;
    public static final int attrs_fwlmkpn = 2130837511;
    public static final int attrs_iyfhgff = 2130837512;
    public static final int bg_dduojrd = 2130837519;
    public static final int bg_ffknrha = 2130837520;
    public static final int bg_fwpoiep = 2130837521;
    public static final int bg_fxtddfj = 2130837522;
    public static final int bg_fzadwys = 2130837523;
    public static final int bg_kuehfmm = 2130837526;
    public static final int bg_otsjusx = 2130837527;
    public static final int bg_tiagqcq = 2130837529;
    public static final int bg_yulkgsv = 2130837532;
    public static final int button_ajbltwk = 2130837533;
    public static final int button_dvdcjwp = 2130837536;
    public static final int button_ehebimn = 2130837537;
    public static final int button_ehtzund = 2130837538;
    public static final int button_gsoqggz = 2130837540;
    public static final int button_irqqayp = 2130837543;
    public static final int button_onzimya = 2130837547;
    public static final int button_pekxrvz = 2130837548;
    public static final int button_ttubwwo = 2130837554;
    public static final int button_tuadmmj = 2130837555;
    public static final int button_txtcljt = 2130837556;
    public static final int button_ukzhihn = 2130837557;
    public static final int button_veryhxv = 2130837558;
    public static final int button_vfejlrg = 2130837559;
    public static final int button_wrakjsj = 2130837560;
    public static final int button_yxkrmfp = 2130837561;
    /**
     * The cast_ic_notification names break the short-prefix pattern of the groups above but keep
     * the same ascending order, with 2130837562 skipped just before them.
     */
    public static final int cast_ic_notification_0 = 2130837563;
    public static final int cast_ic_notification_1 = 2130837564;
    public static final int cast_ic_notification_2 = 2130837565;
    public static final int cast_ic_notification_connecting = 2130837566;
    public static final int cast_ic_notification_on = 2130837567;
    public static final int colors_cjohdor = 2130837569;
    public static final int colors_emgyzqx = 2130837571;
    public static final int colors_ffrfpvh = 2130837572;
    public static final int colors_tbtepvs = 2130837574;
    public static final int colors_wfcpkqb = 2130837577;
    /**
     * Unlike most groups here, the common_signin_btn entries use consecutive numbers with no gaps,
     * from 2130837581 to 2130837604, which is 24 names for 24 values.
     */
    public static final int common_full_open_on_phone = 2130837579;
    public static final int common_ic_googleplayservices = 2130837580;
    public static final int common_signin_btn_icon_dark = 2130837581;
    public static final int common_signin_btn_icon_disabled_dark = 2130837582;
    public static final int common_signin_btn_icon_disabled_focus_dark = 2130837583;
    public static final int common_signin_btn_icon_disabled_focus_light = 2130837584;
    public static final int common_signin_btn_icon_disabled_light = 2130837585;
    public static final int common_signin_btn_icon_focus_dark = 2130837586;
    public static final int common_signin_btn_icon_focus_light = 2130837587;
    public static final int common_signin_btn_icon_light = 2130837588;
    public static final int common_signin_btn_icon_normal_dark = 2130837589;
    public static final int common_signin_btn_icon_normal_light = 2130837590;
    public static final int common_signin_btn_icon_pressed_dark = 2130837591;
    public static final int common_signin_btn_icon_pressed_light = 2130837592;
    public static final int common_signin_btn_text_dark = 2130837593;
    public static final int common_signin_btn_text_disabled_dark = 2130837594;
    public static final int common_signin_btn_text_disabled_focus_dark = 2130837595;
    public static final int common_signin_btn_text_disabled_focus_light = 2130837596;
    public static final int common_signin_btn_text_disabled_light = 2130837597;
    public static final int common_signin_btn_text_focus_dark = 2130837598;
    public static final int common_signin_btn_text_focus_light = 2130837599;
    public static final int common_signin_btn_text_light = 2130837600;
    public static final int common_signin_btn_text_normal_dark = 2130837601;
    public static final int common_signin_btn_text_normal_light = 2130837602;
    public static final int common_signin_btn_text_pressed_dark = 2130837603;
    public static final int common_signin_btn_text_pressed_light = 2130837604;
    public static final int dimens_bhodnnu = 2130837605;
    public static final int dimens_enajpwh = 2130837606;
    public static final int dimens_gyqgxlz = 2130837607;
    public static final int dimens_kiymthm = 2130837608;
    public static final int dimens_xvrylnw = 2130837612;
    public static final int dimens_yyrphfk = 2130837614;
    public static final int dimens_yzbgqvp = 2130837615;
    public static final int ic_launcher = 2130837616;
    public static final int ic_plusone_medium_off_client = 2130837617;
    public static final int ic_plusone_small_off_client = 2130837618;
    public static final int ic_plusone_standard_off_client = 2130837619;
    public static final int ic_plusone_tall_off_client = 2130837620;
    public static final int ico_btvolmf = 2130837621;
    public static final int ico_fxdurel = 2130837625;
    public static final int ico_hiywlrr = 2130837627;
    public static final int ico_kzqyhqn = 2130837629;
    public static final int ico_ntwestl = 2130837632;
    public static final int ico_nzwyoyg = 2130837633;
    public static final int ico_sabgjxl = 2130837636;
    public static final int ico_vikweyr = 2130837639;
    public static final int ico_vuyjpsa = 2130837640;
    public static final int ico_xookyqo = 2130837642;
    public static final int id_chkdzwu = 2130837643;
    public static final int id_dpoprks = 2130837645;
    public static final int id_dqdmsfp = 2130837646;
    public static final int id_fotjzdx = 2130837647;
    public static final int id_gfnzayt = 2130837648;
    public static final int id_mxwkoee = 2130837650;
    public static final int id_nxfzpye = 2130837651;
    public static final int id_sjrmwlr = 2130837653;
    public static final int id_zhptvar = 2130837657;
    public static final int img_dhqrmbo = 2130837658;
    public static final int img_gplxgbw = 2130837660;
    public static final int img_jkimqqv = 2130837662;
    public static final int img_nvfrvqp = 2130837666;
    public static final int img_qfeplyh = 2130837668;
    public static final int img_ragykti = 2130837670;
    public static final int img_unrvzin = 2130837674;
    public static final int img_xgkfxas = 2130837680;
    public static final int img_ydshqmb = 2130837682;
    public static final int line_aslmhud = 2130837683;
    public static final int line_bhezvfy = 2130837684;
    public static final int line_ecqyumq = 2130837685;
    public static final int line_fvbvske = 2130837687;
    public static final int line_gsawvvo = 2130837689;
    public static final int line_iudngkn = 2130837692;
    public static final int line_lepcqat = 2130837695;
    public static final int line_neythlh = 2130837696;
    public static final int line_novoooh = 2130837697;
    public static final int line_qnkrpsc = 2130837700;
    public static final int line_scilrke = 2130837702;
    public static final int line_siuzipj = 2130837703;
    public static final int line_tnvpzih = 2130837705;
    public static final int line_wixixpt = 2130837707;
    public static final int line_wlyrfoo = 2130837708;
    public static final int line_zzftlyi = 2130837709;
    public static final int list_amvixqp = 2130837710;
    public static final int list_cpaotsh = 2130837712;
    public static final int list_dqtezbp = 2130837714;
    public static final int list_furmqck = 2130837715;
    public static final int list_grhlffc = 2130837716;
    public static final int list_wvxaxqt = 2130837720;
    public static final int list_xjfcnhe = 2130837721;
    public static final int menu_ednlznv = 2130837722;
    public static final int menu_gjbqxvd = 2130837723;
    public static final int menu_imleult = 2130837724;
    public static final int menu_iokvcgr = 2130837725;
    public static final int menu_jqwyffq = 2130837726;
    public static final int menu_pfxkogq = 2130837731;
    public static final int menu_rbonfja = 2130837732;
    public static final int menu_yokyjtz = 2130837733;
    public static final int menu_zvtoppw = 2130837734;
    public static final int params_cflgsnz = 2130837735;
    public static final int params_ddhonxq = 2130837736;
    public static final int params_jakcwfr = 2130837739;
    public static final int params_tkagteg = 2130837745;
    public static final int params_vstjaef = 2130837747;
    public static final int params_vxclaay = 2130837748;
    public static final int params_zrdddbo = 2130837749;
    public static final int pic_angcjkl = 2130837750;
    public static final int pic_cjkrrsa = 2130837751;
    public static final int pic_fvfolyp = 2130837752;
    public static final int pic_hjodxqj = 2130837753;
    public static final int pic_hmqdqnc = 2130837754;
    public static final int pic_jyvwoot = 2130837755;
    public static final int pic_jzceldl = 2130837756;
    public static final int pic_lahlare = 2130837757;
    public static final int pic_lmrsmvr = 2130837758;
    public static final int pic_ojcizdr = 2130837761;
    public static final int pic_qrgjnbi = 2130837763;
    public static final int pic_ufzakix = 2130837766;
    public static final int pic_zhwvigs = 2130837769;
    /**
     * The two powered_by_google names take the adjacent values 2130837775 and 2130837776, and the
     * numbers between 2130837769 and 2130837775 are unused.
     */
    public static final int powered_by_google_dark = 2130837775;
    public static final int powered_by_google_light = 2130837776;
    public static final int rate_alfwblr = 2130837777;
    public static final int rate_appyvju = 2130837778;
    public static final int rate_dtbodhr = 2130837779;
    public static final int rate_iqmjuid = 2130837783;
    public static final int rate_mlzahrq = 2130837784;
    public static final int rate_nequrcs = 2130837786;
    public static final int rate_nmopzus = 2130837787;
    public static final int rate_rnjtgej = 2130837789;
    public static final int rate_vndmxdr = 2130837791;
    public static final int res_aleekdz = 2130837795;
    public static final int res_dswobbu = 2130837797;
    public static final int res_dwmrgxi = 2130837798;
    public static final int res_eoqecpu = 2130837799;
    public static final int res_evinssu = 2130837800;
    public static final int res_hbpyjaw = 2130837803;
    public static final int res_lbbuicm = 2130837805;
    public static final int res_mnphffm = 2130837807;
    public static final int res_srxzmpw = 2130837809;
    public static final int res_vvqoeje = 2130837813;
    public static final int res_waktbxf = 2130837814;
    public static final int res_wvaugef = 2130837815;
    public static final int res_wwzfzcf = 2130837816;
    public static final int selector_ayrfifb = 2130837822;
    public static final int selector_bszuhod = 2130837823;
    public static final int selector_dwdluel = 2130837824;
    public static final int selector_mhlslhb = 2130837826;
    public static final int selector_mqtmnnb = 2130837827;
    public static final int selector_ogpynab = 2130837829;
    public static final int selector_qwnvder = 2130837830;
    public static final int selector_sykvvbt = 2130837831;
    public static final int selector_vlehknn = 2130837834;
    public static final int selector_wuwuxqk = 2130837837;
    public static final int selector_wuxlivl = 2130837838;
    public static final int selector_ydlfjih = 2130837841;
    public static final int strings_awgnuyd = 2130837843;
    public static final int strings_fedrqwy = 2130837845;
    public static final int strings_gvtlmdj = 2130837846;
    public static final int strings_jbmcdhd = 2130837848;
    public static final int strings_jhzgyoh = 2130837849;
    public static final int strings_lcrgdlm = 2130837850;
    public static final int strings_lmkdkqv = 2130837851;
    public static final int strings_snsutrv = 2130837852;
    public static final int styles_csaifsc = 2130837859;
    public static final int styles_fgctgai = 2130837860;
    public static final int styles_huqsseb = 2130837861;
    public static final int styles_khmgfij = 2130837862;
    public static final int styles_pfvxqge = 2130837863;
    public static final int styles_uufkkcf = 2130837864;
    public static final int styles_vceilul = 2130837865;
    public static final int styles_vhbhgfe = 2130837866;
    public static final int styles_wjcazsi = 2130837869;
    public static final int tl_ajeetfb = 2130837870;
    public static final int tl_bajkmmr = 2130837871;
    public static final int tl_cxjpwxm = 2130837872;
    public static final int tl_efzmupw = 2130837873;
    public static final int tl_inkzprv = 2130837877;
    public static final int tl_inxfbuz = 2130837878;
    public static final int tl_jziojle = 2130837879;
    public static final int tl_keobnry = 2130837880;
    public static final int tl_rktlkbo = 2130837885;
    public static final int tl_sorknzl = 2130837887;
    public static final int tl_ypkovqi = 2130837890;
    public static final int tool_hbbdesr = 2130837897;
    public static final int tool_hnoseqe = 2130837900;
    public static final int tool_kmvivbn = 2130837903;
    public static final int tool_njgclqk = 2130837904;
    public static final int tool_nztaago = 2130837905;
    public static final int tool_osxwajb = 2130837906;
    public static final int tool_pyumdwy = 2130837907;
    public static final int tool_sfdjrvw = 2130837908;
    public static final int tool_tobikcs = 2130837910;
    public static final int tool_tsuvrms = 2130837911;
    public static final int tool_ttyohok = 2130837912;
    public static final int tool_xjdpbwp = 2130837914;
    public static final int tool_xmhqsfm = 2130837916;
    public static final int tool_xzfievt = 2130837917;
    public static final int values_debargi = 2130837919;
    public static final int values_epbvnsz = 2130837921;
    public static final int values_ezbmlre = 2130837923;
    public static final int values_lhafqkq = 2130837925;
    public static final int values_pmsqiyq = 2130837926;
    public static final int values_shicgts = 2130837927;
    public static final int values_vxgfffe = 2130837929;
    /**
     * 2130837931 is the highest value in the table; any added constant must avoid every number
     * already listed, or two names would compare equal.
     */
    public static final int values_xvtpnqa = 2130837931;
}
