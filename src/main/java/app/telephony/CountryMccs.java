/*
 * Builds a fixed table that pairs numeric mobile network codes with country or region code
 * strings, and hands it out as one shared Map. Each entry is created by CountryCodeFactory.create
 * from an int and a string. The whole array goes to MapBuilder.build in a single static
 * initializer, so the table is complete before getCountryMccs can return anything. A number may
 * repeat with different strings, such as 234 for GG, IM, JE and GB, and a string may repeat under
 * several numbers, such as US for 310 through 316. What a lookup yields for a repeated number
 * therefore depends on how MapBuilder.build treats entries that share one.
 */
package app.telephony;

import core.CountryCode;
import core.CountryCodeFactory;

import collections.MapBuilder;

import java.util.Map;

/**
 * Being abstract, the class cannot be instantiated with new, and all of its state is static. Blank
 * lines inside the array only group entries visually and mean nothing to the code. Array order can
 * matter if MapBuilder.build keeps either the first or the last entry for a repeated number. For
 * example, 310 appears first with GU, then with MP, then with US, so adding or moving a line can
 * change which string wins. Most values are two letters, but the first entry uses "GE-AB", so
 * callers should not assume a fixed length or format.
 */
public abstract class CountryMccs {
    // Mobile country code (MCC) to country code; several codes are shared by more than one country.
    private static final Map countryMccs = MapBuilder.build(new CountryCode[]{
            CountryCodeFactory.create(289, "GE-AB"),

            CountryCodeFactory.create(412, "AF"),
            CountryCodeFactory.create(276, "AL"),
            CountryCodeFactory.create(603, "DZ"),
            CountryCodeFactory.create(544, "AS"),

            CountryCodeFactory.create(213, "AD"),
            CountryCodeFactory.create(631, "AO"),
            CountryCodeFactory.create(365, "AI"),
            CountryCodeFactory.create(344, "AG"),

            CountryCodeFactory.create(722, "AR"),
            CountryCodeFactory.create(283, "AM"),
            CountryCodeFactory.create(363, "AW"),
            CountryCodeFactory.create(505, "AU"),

            CountryCodeFactory.create(232, "AT"),
            CountryCodeFactory.create(400, "AZ"),
            CountryCodeFactory.create(364, "BS"),
            CountryCodeFactory.create(426, "BH"),

            CountryCodeFactory.create(470, "BD"),
            CountryCodeFactory.create(342, "BB"),
            CountryCodeFactory.create(257, "BY"),
            CountryCodeFactory.create(206, "BE"),

            CountryCodeFactory.create(702, "BZ"),
            CountryCodeFactory.create(616, "BJ"),
            CountryCodeFactory.create(350, "BM"),
            CountryCodeFactory.create(402, "BT"),

            CountryCodeFactory.create(736, "BO"),
            CountryCodeFactory.create(362, "BQ"),
            CountryCodeFactory.create(218, "BA"),
            CountryCodeFactory.create(652, "BW"),

            CountryCodeFactory.create(724, "BR"),
            CountryCodeFactory.create(995, "IO"),
            CountryCodeFactory.create(348, "VG"),
            CountryCodeFactory.create(528, "BN"),

            CountryCodeFactory.create(284, "BG"),
            CountryCodeFactory.create(613, "BF"),
            CountryCodeFactory.create(642, "BI"),
            CountryCodeFactory.create(456, "KH"),

            CountryCodeFactory.create(624, "CM"),
            CountryCodeFactory.create(302, "CA"),
            CountryCodeFactory.create(625, "CV"),
            CountryCodeFactory.create(346, "KY"),


            CountryCodeFactory.create(623, "CF"),
            CountryCodeFactory.create(622, "TD"),
            CountryCodeFactory.create(730, "CL"),
            CountryCodeFactory.create(460, "CN"),


            CountryCodeFactory.create(461, "CN"),
            CountryCodeFactory.create(732, "CO"),
            CountryCodeFactory.create(654, "KM"),
            CountryCodeFactory.create(629, "CG"),


            CountryCodeFactory.create(548, "CK"),
            CountryCodeFactory.create(712, "CR"),
            CountryCodeFactory.create(219, "HR"),
            CountryCodeFactory.create(368, "CU"),


            CountryCodeFactory.create(362, "CW"),
            CountryCodeFactory.create(280, "CY"),
            CountryCodeFactory.create(230, "CZ"),
            CountryCodeFactory.create(630, "CD"),


            CountryCodeFactory.create(238, "DK"),
            CountryCodeFactory.create(638, "DJ"),
            CountryCodeFactory.create(366, "DM"),
            CountryCodeFactory.create(370, "DO"),

            CountryCodeFactory.create(514, "TL"),
            CountryCodeFactory.create(740, "EC"),
            CountryCodeFactory.create(602, "EG"),
            CountryCodeFactory.create(706, "SV"),

            CountryCodeFactory.create(627, "GQ"),
            CountryCodeFactory.create(657, "ER"),
            CountryCodeFactory.create(248, "EE"),
            CountryCodeFactory.create(636, "ET"),

            CountryCodeFactory.create(750, "FK"),
            CountryCodeFactory.create(288, "FO"),
            CountryCodeFactory.create(542, "FJ"),
            CountryCodeFactory.create(244, "FI"),

            CountryCodeFactory.create(208, "FR"),
            CountryCodeFactory.create(742, "GF"),
            CountryCodeFactory.create(647, "RE"),
            CountryCodeFactory.create(647, "YT"),

            CountryCodeFactory.create(547, "PF"),
            CountryCodeFactory.create(628, "GA"),
            CountryCodeFactory.create(607, "GM"),
            CountryCodeFactory.create(282, "GE"),

            CountryCodeFactory.create(262, "DE"),
            CountryCodeFactory.create(620, "GH"),
            CountryCodeFactory.create(266, "GI"),
            CountryCodeFactory.create(202, "GR"),

            CountryCodeFactory.create(290, "GL"),
            CountryCodeFactory.create(352, "GD"),
            CountryCodeFactory.create(340, "GP"),
            CountryCodeFactory.create(310, "GU"),

            CountryCodeFactory.create(311, "GU"),
            CountryCodeFactory.create(704, "GT"),
            CountryCodeFactory.create(234, "GG"),
            CountryCodeFactory.create(611, "GN"),

            CountryCodeFactory.create(632, "GW"),
            CountryCodeFactory.create(738, "GY"),
            CountryCodeFactory.create(372, "HT"),
            CountryCodeFactory.create(708, "HN"),


            CountryCodeFactory.create(454, "HK"),
            CountryCodeFactory.create(216, "HU"),
            CountryCodeFactory.create(274, "IS"),
            CountryCodeFactory.create(404, "IN"),


            CountryCodeFactory.create(405, "IN"),
            CountryCodeFactory.create(406, "IN"),
            CountryCodeFactory.create(510, "ID"),
            CountryCodeFactory.create(432, "IR"),

            CountryCodeFactory.create(418, "IQ"),
            CountryCodeFactory.create(272, "IE"),
            CountryCodeFactory.create(234, "IM"),
            CountryCodeFactory.create(425, "IL"),

            CountryCodeFactory.create(222, "IT"),
            CountryCodeFactory.create(612, "CI"),
            CountryCodeFactory.create(338, "JM"),
            CountryCodeFactory.create(440, "JP"),

            CountryCodeFactory.create(441, "JP"),
            CountryCodeFactory.create(234, "JE"),
            CountryCodeFactory.create(416, "JO"),
            CountryCodeFactory.create(401, "KZ"),

            CountryCodeFactory.create(639, "KE"),
            CountryCodeFactory.create(545, "KI"),
            CountryCodeFactory.create(467, "KP"),
            CountryCodeFactory.create(450, "KR"),

            CountryCodeFactory.create(221, "XK"),
            CountryCodeFactory.create(419, "KW"),
            CountryCodeFactory.create(437, "KG"),
            CountryCodeFactory.create(457, "LA"),

            CountryCodeFactory.create(247, "LV"),
            CountryCodeFactory.create(415, "LB"),
            CountryCodeFactory.create(651, "LS"),
            CountryCodeFactory.create(618, "LR"),

            CountryCodeFactory.create(606, "LY"),
            CountryCodeFactory.create(295, "LI"),
            CountryCodeFactory.create(246, "LT"),
            CountryCodeFactory.create(270, "LU"),

            CountryCodeFactory.create(455, "MO"),
            CountryCodeFactory.create(294, "MK"),
            CountryCodeFactory.create(646, "MG"),
            CountryCodeFactory.create(650, "MW"),

            CountryCodeFactory.create(502, "MY"),
            CountryCodeFactory.create(472, "MV"),
            CountryCodeFactory.create(610, "ML"),
            CountryCodeFactory.create(278, "MT"),

            CountryCodeFactory.create(551, "MH"),
            CountryCodeFactory.create(340, "MQ"),
            CountryCodeFactory.create(609, "MR"),
            CountryCodeFactory.create(617, "MU"),

            CountryCodeFactory.create(334, "MX"),
            CountryCodeFactory.create(550, "FM"),
            CountryCodeFactory.create(259, "MD"),
            CountryCodeFactory.create(212, "MC"),

            CountryCodeFactory.create(428, "MN"),
            CountryCodeFactory.create(297, "ME"),
            CountryCodeFactory.create(354, "MS"),
            CountryCodeFactory.create(604, "MA"),

            CountryCodeFactory.create(643, "MZ"),
            CountryCodeFactory.create(414, "MM"),
            CountryCodeFactory.create(649, "NA"),
            CountryCodeFactory.create(536, "NR"),

            CountryCodeFactory.create(429, "NP"),
            CountryCodeFactory.create(204, "NL"),
            CountryCodeFactory.create(546, "NC"),
            CountryCodeFactory.create(530, "NZ"),

            CountryCodeFactory.create(710, "NI"),
            CountryCodeFactory.create(614, "NE"),
            CountryCodeFactory.create(621, "NG"),
            CountryCodeFactory.create(555, "NU"),

            CountryCodeFactory.create(505, "NF"),
            CountryCodeFactory.create(310, "MP"),
            CountryCodeFactory.create(242, "NO"),
            CountryCodeFactory.create(422, "OM"),

            CountryCodeFactory.create(410, "PK"),
            CountryCodeFactory.create(552, "PW"),
            CountryCodeFactory.create(425, "PS"),
            CountryCodeFactory.create(714, "PA"),

            CountryCodeFactory.create(537, "PG"),
            CountryCodeFactory.create(744, "PY"),
            CountryCodeFactory.create(716, "PE"),
            CountryCodeFactory.create(515, "PH"),

            CountryCodeFactory.create(260, "PL"),
            CountryCodeFactory.create(268, "PT"),
            CountryCodeFactory.create(330, "PR"),
            CountryCodeFactory.create(427, "QA"),

            CountryCodeFactory.create(226, "RO"),
            CountryCodeFactory.create(250, "RU"),
            CountryCodeFactory.create(635, "RW"),
            CountryCodeFactory.create(340, "BL"),

            CountryCodeFactory.create(658, "SH"),
            CountryCodeFactory.create(356, "KN"),
            CountryCodeFactory.create(358, "LC"),
            CountryCodeFactory.create(340, "MF"),

            CountryCodeFactory.create(308, "PM"),
            CountryCodeFactory.create(360, "VC"),
            CountryCodeFactory.create(549, "WS"),
            CountryCodeFactory.create(292, "SM"),

            CountryCodeFactory.create(626, "ST"),
            CountryCodeFactory.create(420, "SA"),
            CountryCodeFactory.create(608, "SN"),
            CountryCodeFactory.create(220, "RS"),

            CountryCodeFactory.create(633, "SC"),
            CountryCodeFactory.create(619, "SL"),
            CountryCodeFactory.create(525, "SG"),
            CountryCodeFactory.create(362, "SX"),

            CountryCodeFactory.create(231, "SK"),
            CountryCodeFactory.create(293, "SI"),
            CountryCodeFactory.create(540, "SB"),
            CountryCodeFactory.create(637, "SO"),

            CountryCodeFactory.create(655, "ZA"),
            CountryCodeFactory.create(659, "SS"),
            CountryCodeFactory.create(214, "ES"),
            CountryCodeFactory.create(413, "LK"),

            CountryCodeFactory.create(634, "SD"),
            CountryCodeFactory.create(746, "SR"),
            CountryCodeFactory.create(653, "SZ"),
            CountryCodeFactory.create(240, "SE"),

            CountryCodeFactory.create(228, "CH"),
            CountryCodeFactory.create(417, "SY"),
            CountryCodeFactory.create(466, "TW"),
            CountryCodeFactory.create(436, "TJ"),

            CountryCodeFactory.create(640, "TZ"),
            CountryCodeFactory.create(520, "TH"),
            CountryCodeFactory.create(615, "TG"),
            CountryCodeFactory.create(554, "TK"),

            CountryCodeFactory.create(539, "TO"),
            CountryCodeFactory.create(374, "TT"),
            CountryCodeFactory.create(605, "TN"),
            CountryCodeFactory.create(286, "TR"),

            CountryCodeFactory.create(438, "TM"),
            CountryCodeFactory.create(376, "TC"),
            CountryCodeFactory.create(553, "TV"),
            CountryCodeFactory.create(641, "UG"),

            CountryCodeFactory.create(255, "UA"),
            CountryCodeFactory.create(424, "AE"),
            CountryCodeFactory.create(430, "AE"),
            CountryCodeFactory.create(431, "AE"),

            CountryCodeFactory.create(234, "GB"),
            CountryCodeFactory.create(235, "GB"),
            CountryCodeFactory.create(310, "US"),
            CountryCodeFactory.create(311, "US"),

            CountryCodeFactory.create(312, "US"),
            CountryCodeFactory.create(313, "US"),
            CountryCodeFactory.create(314, "US"),
            CountryCodeFactory.create(315, "US"),

            CountryCodeFactory.create(316, "US"),
            CountryCodeFactory.create(332, "VI"),
            CountryCodeFactory.create(748, "UY"),
            CountryCodeFactory.create(434, "UZ"),

            CountryCodeFactory.create(541, "VU"),
            CountryCodeFactory.create(734, "VE"),
            CountryCodeFactory.create(452, "VN"),
            CountryCodeFactory.create(543, "WF"),

            CountryCodeFactory.create(421, "YE"),
            CountryCodeFactory.create(645, "ZM"),
            CountryCodeFactory.create(648, "ZW")
    });

    /**
     * Returns the stored field itself, not a copy, so every caller gets the same map instance and
     * sees the same contents. The Map is raw, so callers must cast the keys and values they read.
     * Whether the map can be changed depends on what MapBuilder.build returned, which this method
     * does not control.
     */
    public static final Map getCountryMccs() {
        // The first call that reads this field runs the class's static initialization, which
        // creates every CountryCode and builds the map exactly once. If CountryCodeFactory.create
        // or MapBuilder.build throws during that step, Java reports it as an
        // ExceptionInInitializerError on this first use. Later uses of the class then fail with
        // NoClassDefFoundError rather than retrying.
        return countryMccs;
    }
}
