package app.telephony;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import java.util.Map;

/**
 * This class holds only a static lookup table and is abstract, so it is never created directly.
 * The table is built once, when the class is first initialized, from the array below. The entries
 * are not sorted by MCC, so checking whether a code is already present means scanning the whole
 * list.
 */
public abstract class CountryMccs {
    // Mobile country code (MCC) to country code; several codes are shared by more than one country.
    private static final Map countryMccs = MapsKt.mapOf(new Pair[]{
            TuplesKt.to(289, "GE-AB"),

            TuplesKt.to(412, "AF"),
            TuplesKt.to(276, "AL"),
            TuplesKt.to(603, "DZ"),
            TuplesKt.to(544, "AS"),

            TuplesKt.to(213, "AD"),
            TuplesKt.to(631, "AO"),
            TuplesKt.to(365, "AI"),
            TuplesKt.to(344, "AG"),

            TuplesKt.to(722, "AR"),
            TuplesKt.to(283, "AM"),
            TuplesKt.to(363, "AW"),
            TuplesKt.to(505, "AU"),

            TuplesKt.to(232, "AT"),
            TuplesKt.to(400, "AZ"),
            TuplesKt.to(364, "BS"),
            TuplesKt.to(426, "BH"),

            TuplesKt.to(470, "BD"),
            TuplesKt.to(342, "BB"),
            TuplesKt.to(257, "BY"),
            TuplesKt.to(206, "BE"),

            TuplesKt.to(702, "BZ"),
            TuplesKt.to(616, "BJ"),
            TuplesKt.to(350, "BM"),
            TuplesKt.to(402, "BT"),

            TuplesKt.to(736, "BO"),
            TuplesKt.to(362, "BQ"),
            TuplesKt.to(218, "BA"),
            TuplesKt.to(652, "BW"),

            TuplesKt.to(724, "BR"),
            TuplesKt.to(995, "IO"),
            TuplesKt.to(348, "VG"),
            TuplesKt.to(528, "BN"),

            TuplesKt.to(284, "BG"),
            TuplesKt.to(613, "BF"),
            TuplesKt.to(642, "BI"),
            TuplesKt.to(456, "KH"),

            TuplesKt.to(624, "CM"),
            TuplesKt.to(302, "CA"),
            TuplesKt.to(625, "CV"),
            TuplesKt.to(346, "KY"),


            TuplesKt.to(623, "CF"),
            TuplesKt.to(622, "TD"),
            TuplesKt.to(730, "CL"),
            TuplesKt.to(460, "CN"),


            TuplesKt.to(461, "CN"),
            TuplesKt.to(732, "CO"),
            TuplesKt.to(654, "KM"),
            TuplesKt.to(629, "CG"),


            TuplesKt.to(548, "CK"),
            TuplesKt.to(712, "CR"),
            TuplesKt.to(219, "HR"),
            TuplesKt.to(368, "CU"),


            TuplesKt.to(362, "CW"),
            TuplesKt.to(280, "CY"),
            TuplesKt.to(230, "CZ"),
            TuplesKt.to(630, "CD"),


            TuplesKt.to(238, "DK"),
            TuplesKt.to(638, "DJ"),
            TuplesKt.to(366, "DM"),
            TuplesKt.to(370, "DO"),

            TuplesKt.to(514, "TL"),
            TuplesKt.to(740, "EC"),
            TuplesKt.to(602, "EG"),
            TuplesKt.to(706, "SV"),

            TuplesKt.to(627, "GQ"),
            TuplesKt.to(657, "ER"),
            TuplesKt.to(248, "EE"),
            TuplesKt.to(636, "ET"),

            TuplesKt.to(750, "FK"),
            TuplesKt.to(288, "FO"),
            TuplesKt.to(542, "FJ"),
            TuplesKt.to(244, "FI"),

            TuplesKt.to(208, "FR"),
            TuplesKt.to(742, "GF"),
            TuplesKt.to(647, "RE"),
            TuplesKt.to(647, "YT"),

            TuplesKt.to(547, "PF"),
            TuplesKt.to(628, "GA"),
            TuplesKt.to(607, "GM"),
            TuplesKt.to(282, "GE"),

            TuplesKt.to(262, "DE"),
            TuplesKt.to(620, "GH"),
            TuplesKt.to(266, "GI"),
            TuplesKt.to(202, "GR"),

            TuplesKt.to(290, "GL"),
            TuplesKt.to(352, "GD"),
            TuplesKt.to(340, "GP"),
            TuplesKt.to(310, "GU"),

            TuplesKt.to(311, "GU"),
            TuplesKt.to(704, "GT"),
            TuplesKt.to(234, "GG"),
            TuplesKt.to(611, "GN"),

            TuplesKt.to(632, "GW"),
            TuplesKt.to(738, "GY"),
            TuplesKt.to(372, "HT"),
            TuplesKt.to(708, "HN"),


            TuplesKt.to(454, "HK"),
            TuplesKt.to(216, "HU"),
            TuplesKt.to(274, "IS"),
            TuplesKt.to(404, "IN"),


            TuplesKt.to(405, "IN"),
            TuplesKt.to(406, "IN"),
            TuplesKt.to(510, "ID"),
            TuplesKt.to(432, "IR"),

            TuplesKt.to(418, "IQ"),
            TuplesKt.to(272, "IE"),
            TuplesKt.to(234, "IM"),
            TuplesKt.to(425, "IL"),

            TuplesKt.to(222, "IT"),
            TuplesKt.to(612, "CI"),
            TuplesKt.to(338, "JM"),
            TuplesKt.to(440, "JP"),

            TuplesKt.to(441, "JP"),
            TuplesKt.to(234, "JE"),
            TuplesKt.to(416, "JO"),
            TuplesKt.to(401, "KZ"),

            TuplesKt.to(639, "KE"),
            TuplesKt.to(545, "KI"),
            TuplesKt.to(467, "KP"),
            TuplesKt.to(450, "KR"),

            TuplesKt.to(221, "XK"),
            TuplesKt.to(419, "KW"),
            TuplesKt.to(437, "KG"),
            TuplesKt.to(457, "LA"),

            TuplesKt.to(247, "LV"),
            TuplesKt.to(415, "LB"),
            TuplesKt.to(651, "LS"),
            TuplesKt.to(618, "LR"),

            TuplesKt.to(606, "LY"),
            TuplesKt.to(295, "LI"),
            TuplesKt.to(246, "LT"),
            TuplesKt.to(270, "LU"),

            TuplesKt.to(455, "MO"),
            TuplesKt.to(294, "MK"),
            TuplesKt.to(646, "MG"),
            TuplesKt.to(650, "MW"),

            TuplesKt.to(502, "MY"),
            TuplesKt.to(472, "MV"),
            TuplesKt.to(610, "ML"),
            TuplesKt.to(278, "MT"),

            TuplesKt.to(551, "MH"),
            TuplesKt.to(340, "MQ"),
            TuplesKt.to(609, "MR"),
            TuplesKt.to(617, "MU"),

            TuplesKt.to(334, "MX"),
            TuplesKt.to(550, "FM"),
            TuplesKt.to(259, "MD"),
            TuplesKt.to(212, "MC"),

            TuplesKt.to(428, "MN"),
            TuplesKt.to(297, "ME"),
            TuplesKt.to(354, "MS"),
            TuplesKt.to(604, "MA"),

            TuplesKt.to(643, "MZ"),
            TuplesKt.to(414, "MM"),
            TuplesKt.to(649, "NA"),
            TuplesKt.to(536, "NR"),

            TuplesKt.to(429, "NP"),
            TuplesKt.to(204, "NL"),
            TuplesKt.to(546, "NC"),
            TuplesKt.to(530, "NZ"),

            TuplesKt.to(710, "NI"),
            TuplesKt.to(614, "NE"),
            TuplesKt.to(621, "NG"),
            TuplesKt.to(555, "NU"),

            TuplesKt.to(505, "NF"),
            TuplesKt.to(310, "MP"),
            TuplesKt.to(242, "NO"),
            TuplesKt.to(422, "OM"),

            TuplesKt.to(410, "PK"),
            TuplesKt.to(552, "PW"),
            TuplesKt.to(425, "PS"),
            TuplesKt.to(714, "PA"),

            TuplesKt.to(537, "PG"),
            TuplesKt.to(744, "PY"),
            TuplesKt.to(716, "PE"),
            TuplesKt.to(515, "PH"),

            TuplesKt.to(260, "PL"),
            TuplesKt.to(268, "PT"),
            TuplesKt.to(330, "PR"),
            TuplesKt.to(427, "QA"),

            TuplesKt.to(226, "RO"),
            TuplesKt.to(250, "RU"),
            TuplesKt.to(635, "RW"),
            TuplesKt.to(340, "BL"),

            TuplesKt.to(658, "SH"),
            TuplesKt.to(356, "KN"),
            TuplesKt.to(358, "LC"),
            TuplesKt.to(340, "MF"),

            TuplesKt.to(308, "PM"),
            TuplesKt.to(360, "VC"),
            TuplesKt.to(549, "WS"),
            TuplesKt.to(292, "SM"),

            TuplesKt.to(626, "ST"),
            TuplesKt.to(420, "SA"),
            TuplesKt.to(608, "SN"),
            TuplesKt.to(220, "RS"),

            TuplesKt.to(633, "SC"),
            TuplesKt.to(619, "SL"),
            TuplesKt.to(525, "SG"),
            TuplesKt.to(362, "SX"),

            TuplesKt.to(231, "SK"),
            TuplesKt.to(293, "SI"),
            TuplesKt.to(540, "SB"),
            TuplesKt.to(637, "SO"),

            TuplesKt.to(655, "ZA"),
            TuplesKt.to(659, "SS"),
            TuplesKt.to(214, "ES"),
            TuplesKt.to(413, "LK"),

            TuplesKt.to(634, "SD"),
            TuplesKt.to(746, "SR"),
            TuplesKt.to(653, "SZ"),
            TuplesKt.to(240, "SE"),

            TuplesKt.to(228, "CH"),
            TuplesKt.to(417, "SY"),
            TuplesKt.to(466, "TW"),
            TuplesKt.to(436, "TJ"),

            TuplesKt.to(640, "TZ"),
            TuplesKt.to(520, "TH"),
            TuplesKt.to(615, "TG"),
            TuplesKt.to(554, "TK"),

            TuplesKt.to(539, "TO"),
            TuplesKt.to(374, "TT"),
            TuplesKt.to(605, "TN"),
            TuplesKt.to(286, "TR"),

            TuplesKt.to(438, "TM"),
            TuplesKt.to(376, "TC"),
            TuplesKt.to(553, "TV"),
            TuplesKt.to(641, "UG"),

            TuplesKt.to(255, "UA"),
            TuplesKt.to(424, "AE"),
            TuplesKt.to(430, "AE"),
            TuplesKt.to(431, "AE"),

            TuplesKt.to(234, "GB"),
            TuplesKt.to(235, "GB"),
            TuplesKt.to(310, "US"),
            TuplesKt.to(311, "US"),

            TuplesKt.to(312, "US"),
            TuplesKt.to(313, "US"),
            TuplesKt.to(314, "US"),
            TuplesKt.to(315, "US"),

            TuplesKt.to(316, "US"),
            TuplesKt.to(332, "VI"),
            TuplesKt.to(748, "UY"),
            TuplesKt.to(434, "UZ"),

            TuplesKt.to(541, "VU"),
            TuplesKt.to(734, "VE"),
            TuplesKt.to(452, "VN"),
            TuplesKt.to(543, "WF"),

            TuplesKt.to(421, "YE"),
            TuplesKt.to(645, "ZM"),
            TuplesKt.to(648, "ZW")
    });

    /**
     * Returns the instance built at class initialization, not a copy, so every caller shares one
     * map. The field being final only fixes the reference; it says nothing about whether the
     * entries can change. The map is a raw type, so callers get keys and values back as Object and
     * must cast them. Calling this never rebuilds the table.
     */
    public static final Map getCountryMccs() {
        return countryMccs;
    }
}
