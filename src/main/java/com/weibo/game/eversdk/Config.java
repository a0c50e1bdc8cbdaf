/*
 * Holds distribution channel ids, each a decimal String in its own nested holder class, plus the
 * mutable CURRENT_CHANEL naming the active one. Ids are mostly eight digits starting with 109610.
 * Several nine-digit ids are another id with one digit appended, and Google's id has a different
 * prefix. No two constants shown share a value, but field names repeat across classes, so a
 * constant is unambiguous only when qualified with its holder class. Only Sina and Vivo also carry
 * error strings.
 */
package com.weibo.game.eversdk;

public final class Config {

    /**
     * Public, static and not final, so any code can reassign it and every later reader in the
     * process sees the new id; it starts as Sina's id. Compare ids with equals, e.g.
     * Config.CURRENT_CHANEL.equals(Config.Vivo.CHANEL_VIVO), not ==.
     */
    public static String CURRENT_CHANEL = Sina.CHANEL_SINA;

    public static final class Sina {
        /**
         * A static final String set from a literal is a compile-time constant, so its value is
         * inlined into CURRENT_CHANEL and into every class that reads it; changing a literal needs
         * those readers recompiled.
         */
        public static final String CHANEL_SINA = "10961003";

        /**
         * Error text kept beside the channel id.
         */
        public static final String ERROR_USER = "sina user system error";

    }

    public static final class Xiaomi {
        public static final String CHANEL_XIAOMI = "10961004";

    }

    public static final class Qihoo {
        public static final String CHANEL_QIHOO = "10961005";

    }

    public static final class Oppo {
        public static final String CHANEL_OPPO = "10961021";

    }

    public static final class Vivo {
        public static final String CHANEL_VIVO = "10961023";

        /**
         * Payment error text, Vivo's counterpart to Sina's error string.
         */
        public static final String ERROR_PAY = "vivo pay system error";
    }

    public static final class Meizu {
        public static final String CHANEL_MEIZU = "10961024";

    }

    public static final class M4399 {
        public static final String CHANEL_4399 = "10961022";

    }

    public static final class Tencent {
        public static final String CHANEL_TENCENT = "10961018";

    }


    public static final class Baidu {
        public static final String CHANEL_BAIDU = "10961006";

    }

    public static final class UC {
        public static final String CHANEL_UC = "10961001";

    }

    public static final class Wandoujia {
        public static final String CHANEL_WANDOUJIA = "10961007";

    }

    public static final class Anzhi {
        public static final String CHANEL_ANZHI = "10961008";
    }

    public static final class Muzhiwan {
        public static final String CHANEL_MUZHIWAN = "10961010";
    }

    public static final class Lenovo {
        public static final String CHANEL_LENOVO = "10961015";
    }

    public static final class Gionee {
        public static final String CHANEL_GIONEE = "10961014";
    }

    public static final class Huawei {
        /**
         * Nine digits; Huawei_Offline below uses 10961046 instead.
         */
        public static final String CHANEL_Huawei = "109610131";
    }

    public static final class Sogou {
        public static final String CHANEL_Sogou = "109610121";
    }

    public static final class PPTV_NEW {
        /**
         * Equals Pptv's id 10961026 with a trailing 1; Pptv_Release has its own id, 10961073.
         */
        public static final String CHANEL_Pptv_New = "109610261";
    }

    public static final class Yingyonghui {
        public static final String CHANEL_Yingyonghui = "10961009";
    }

    public static final class Yingyonghui_new {
        /**
         * Distinct from Yingyonghui (10961009) and YingyongHui_Offline (10961051), so the class
         * must match the intended build.
         */
        public static final String CHANEL_Yingyonghui_New = "10961066";
    }

    public static final class YINGYONGBAO {
        public static final String CHANEL_YINGYONGBAO = "10961058";
    }

    public static final class Bilibili {
        public static final String CHANEL_BILIBILI = "10961059";
    }

    public static final class U17 {
        public static final String CHANEL_U17 = "10961060";
    }

    public static final class GuoPan {
        public static final String CHANEL_GUOPAN = "10961061";
    }

    public static final class Acfun {
        public static final String CHANEL_ACFUN = "10961068";
    }

    public static final class Acfun1 {
        /**
         * Same field name as Acfun's CHANEL_ACFUN, but the value is that id plus a trailing 1, so
         * Acfun.CHANEL_ACFUN and Acfun1.CHANEL_ACFUN differ.
         */
        public static final String CHANEL_ACFUN = "109610681";
    }

    public static final class Pengyouwan {
        public static final String CHANEL_PENGYOUWAN = "10961069";
    }

    public static final class Buka {
        public static final String CHANEL_BUKA = "10961062";
    }

    public static final class Quick {
        public static final String CHANEL_QUICK = "10961065";
    }

    public static final class Samsung {
        public static final String CHANEL_SAMSUNG = "10961064";
    }

    public static final class Guaimao {
        public static final String CHANEL_GUAIMAO = "10961070";
    }

    public static final class Douyu {
        /**
         * Nine digits ending in 22; no eight-digit Douyu id sits alongside it.
         */
        public static final String CHANEL_DOUYU = "109610722";
    }

    public static final class Pptv_Release {
        public static final String CHANEL_PPTV_RELEASE = "10961073";
    }

    public static final class Ewan {
        public static final String CHANEL_EWAN = "10961067";
    }

    public static final class Ewan2 {
        /**
         * Ewan's 10961067 with a 1 appended, under the same field name CHANEL_EWAN.
         */
        public static final String CHANEL_EWAN = "109610671";
    }

    public static final class Kuaikan {
        public static final String CHANEL_KUAIKAN = "10961063";
    }

    public static final class Papa {
        public static final String CHANEL_PAPA = "10961071";
    }

    public static final class CoolPad {
        public static final String CHANEL_COOLPAD = "10961035";
    }

    public static final class Kuaiyong {
        public static final String CHANEL_KUAIYONG = "10961074";
    }

    public static final class TTGame {
        public static final String CHANEL_TTGAME = "10961075";
    }

    public static final class YINGYONGBAO_GDT {
        /**
         * Shares the field name CHANEL_YINGYONGBAO with YINGYONGBAO; its value is 10961058
         * followed by 1.
         */
        public static final String CHANEL_YINGYONGBAO = "109610581";
    }


    public static final class GuoPan2 {
        /**
         * GuoPan's 10961061 plus a trailing 1, under its own field name, unlike the Acfun and Ewan
         * pairs.
         */
        public static final String CHANEL_GUOPAN2 = "109610611";
    }

    public static final class Leyou {
        public static final String CHANEL_LEYOU = "10961076";
    }

    public static final class Pengyouwan2 {
        public static final String CHANEL_PENGYOUWAN2 = "109610691";
    }

    public static final class Letv_Mixed {
        /**
         * Field named CHANEL_LESHI rather than after the class; the value is Letv's 10961029 plus
         * 1.
         */
        public static final String CHANEL_LESHI = "109610291";
    }

    public static final class Sanjiu {
        public static final String CHANEL_Sanjiu = "10961077";
    }

    public static final class Baofeng {
        public static final String CHANEL_Baofeng = "10961078";
    }

    public static final class Hanfeng {
        public static final String CHANEL_HANFENG = "10961082";
    }

    public static final class Nubia {
        public static final String CHANEL_NUBIA = "10961083";
    }

    public static final class Xmly {
        public static final String CHANEL_Xmly = "10961081";
    }

    public static final class Htc {
        public static final String CHANEL_Htc = "10961080";
    }

    public static final class LiangYou {
        public static final String CHANEL_LIANGYOU = "10961087";
    }

    public static final class KaoPu {
        public static final String CHANEL_KAOPU = "10961086";
    }

    public static final class KaoPu_YINGYONGBAO {
        /**
         * KaoPu's 10961086 with a 1 appended.
         */
        public static final String CHANEL_KAOPU_YINGYONGBAO = "109610861";
    }

    public static final class Youxifan {
        public static final String CHANEL_Youxifan = "10961085";
    }

    public static final class Xiao7 {
        public static final String CHANEL_Xiao7 = "10961088";
    }

    public static final class Google {
        /**
         * The only id here not starting with 109610.
         */
        public static final String CHANEL_GOOGLE = "10001000";
    }

    public static final class K57 {
        public static final String CHANEL_K57 = "10961092";
    }

    public static final class Xmw {
        public static final String CHANEL_XMW = "10961093";
    }


    public static final class Djoy {
        /**
         * Djoy and Djoy_OffLine both name their field CHANEL_Djoy, with values 10961002 and
         * 10961034.
         */
        public static final String CHANEL_Djoy = "10961002";
    }

    public static final class Djoy_OffLine {
        public static final String CHANEL_Djoy = "10961034";
    }

    public static final class Letv {
        public static final String CHANEL_Letv = "10961029";
    }

    public static final class Pps {
        public static final String CHANEL_Pps = "10961027";
    }

    public static final class Kugou {
        public static final String CHANEL_Kugou = "10961028";
    }

    public static final class TouTiao {
        public static final String CHANEL_TouTiao = "10961031";
    }

    public static final class DuanZi {
        public static final String CHANEL_Duanzi = "10961032";
    }

    public static final class YOUKU {
        public static final String CHANEL_YOUKU = "10961033";
    }

    /**
     * Offline variants have ids distinct from their online counterparts, e.g. Meizu 10961024
     * versus Meizu_Offline 10961036.
     */
    public static final class Meizu_Offline {
        public static final String CHANEL_Meizu = "10961036";
    }

    public static final class CoolPad_Offline {
        public static final String CHANEL_Coolpad = "10961037";
    }

    public static final class Vivo_Offline {
        public static final String CHANEL_Vivo = "10961038";
    }

    public static final class Iqiyi_Offline {
        public static final String CHANEL_Iqiyi = "10961039";
    }

    public static final class Baidu_Offline {
        /**
         * Same field name CHANEL_BAIDU as Baidu, different value (10961041 versus 10961006).
         */
        public static final String CHANEL_BAIDU = "10961041";
    }

    public static final class Lenovo_Offline {
        public static final String CHANEL_Lenovo = "10961040";
    }

    public static final class UC_Offline {
        public static final String CHANEL_UC = "10961042";
    }

    public static final class YOUKU_Offline {
        public static final String CHANEL_YOUKU = "10961043";
    }

    public static final class Gionee_Offline {
        public static final String CHANEL_Gionee = "10961044";
    }

    public static final class CT_ONLINE {
        public static final String CHANEL_CTOnline = "10961045";
    }

    public static final class Huawei_Offline {
        public static final String CHANEL_Huawei = "10961046";
    }

    public static final class YIWAN {
        /**
         * YIWAN, SOUGOU_Offline, YingyongHui_Offline, CHACHA_Offline, LUOKUANG_Offline and
         * MEITU_Offline all name their field plain CHANEL, so only the class name tells them
         * apart.
         */
        public static final String CHANEL = "10961047";
    }

    public static final class SOUGOU_Offline {
        public static final String CHANEL = "10961048";
    }

    public static final class Anzhi_Offline {
        public static final String CHANEL_Anzhi = "10961049";
    }

    public static final class Yingyongbao_Offline {
        public static final String CHANEL_Yingyongbao = "10961050";
    }

    public static final class YingyongHui_Offline {
        public static final String CHANEL = "10961051";
    }

    public static final class CHACHA_Offline {
        public static final String CHANEL = "10961053";
    }

    public static final class LUOKUANG_Offline {
        public static final String CHANEL = "10961054";
    }

    public static final class MEITU_Offline {
        public static final String CHANEL = "10961055";
    }

    public static final class Shangba {
        public static final String CHANEL_Shangba = "10961057";
    }

    public static final class Pptv {
        /**
         * Base Pptv id; PPTV_NEW appends a 1 to it.
         */
        public static final String CHANEL_Pptv = "10961026";
    }

    public static final class IReader {
        public static final String CHANEL_IReader = "10961025";
    }

    public static final class Gfan {
        /**
         * New channels follow the same shape, a final nested class with one public static final
         * String id, and a fresh value keeps each id tied to one class.
         */
        public static final String CHANEL_Gfan = "10961030";
    }
}
