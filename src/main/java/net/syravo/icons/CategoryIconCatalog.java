/*
 * Maps numeric icon codes to drawable resource ids and groups those codes into two category
 * tables. Each table is built lazily into a static field the first time its getter runs.
 * getCategoryIconIds and getCategories return TreeMaps from a category key to a LinkedHashSet of
 * codes, which keeps the order written in the source. getIcons and getSortedIcons pass the key
 * sets of those maps to sortByLabel, which orders them by each key's localized string under a
 * primary-strength Collator. getIconResource resolves a code through getCodeMap, which fills the
 * code map on first use, and returns the default CachedIcon's id after logging when a code has no
 * entry; getFirstIcon and getFirstCategoryIcon wrap the first code of the lowest-ordered category
 * with CachedIcon.forId.
 */
package net.syravo.icons;

import android.content.Context;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import net.syravo.R;
import net.syravo.util.AppLogger;
import net.syravo.util.LocaleUtils;

/**
 * Every member is static, so the class is used without instances and all of its state lives in the
 * three fields below. Each field is null until its own getter first runs. Nothing sets a field
 * back to null, so after that first run every call returns the same map object, and a change made
 * through one returned map is seen by every later caller.
 */
public class CategoryIconCatalog {
    /**
     * Lookup table from icon code to R.drawable id, both boxed. Only getCodeMap assigns it and
     * populateIconMap fills it, so other code should reach it through getCodeMap, because the
     * field itself may still be null. Keys are sparse: every value from 1 to 360 except 249, 291,
     * 324, 330 and 341, then scattered larger values from 2724 up to 124462.
     */
    private static Map<Integer, Integer> codes;
    /**
     * Cache for getCategories, keyed by PopularIconCategory. Every code in its sets lies between 1
     * and 360 and avoids the five skipped values, so each one has a key in codes, and
     * getIconResource resolves any of them to a drawable without reaching the fallback branch.
     */
    private static Map<PopularIconCategory, Set<Integer>> codesByGroup;
    /**
     * Cache for getCategoryIconIds, keyed by AllIconCategory. The sets are independent of each
     * other, so one code can sit in several categories: 117118 and 117119 appear in TRAVEL, MAPS
     * and ALPHABET_AND_NUMBERS, and 9428 appears in both ALPHABET_AND_NUMBERS and SCIENCE.
     * Removing a code from one set leaves the other sets untouched.
     */
    private static Map<AllIconCategory, Set<Integer>> categoryIds;

    /**
     * Lists the AllIconCategory keys that have a set in the full table, ordered by label. A
     * category constant that is never put in getCategoryIconIds does not appear in the result, so
     * a new constant needs its own put before it shows up here. A call to this method also builds
     * categoryIds if no earlier call has done so.
     */
    public static List<? extends IconSet> getIcons(Context context) {
        // Passing keySet compiles only because AllIconCategory satisfies T extends IconSet. The
        // key set is a live view of the cached TreeMap; sortByLabel copies it into a new list
        // before sorting, so this call never reorders or modifies the map.
        return sortByLabel(context, getCategoryIconIds().keySet());
    }

    // Built lazily on first use; keys are kept in the categories' natural order.
    public static Map<AllIconCategory, Set<Integer>> getCategoryIconIds() {
        // The null test is the only guard. The first call runs every put below and stores the
        // result, and later calls skip straight to the return and get the same map.
        if (categoryIds == null) {
            // A raw TreeMap is assigned to the typed field, so the compiler does not check the
            // puts below; each key is an AllIconCategory and each value is a LinkedHashSet of
            // Integer. Iteration ignores the order of these puts, so putting CLOTHING first does
            // not make it the entry that getFirstIcon reads. Thirty-four different categories are
            // put, each once, so no put replaces an earlier set.
            categoryIds = new TreeMap();
            // Arrays.asList wraps the boxed values, and the LinkedHashSet copies them in list
            // order; a value already present is dropped and keeps the place of its first
            // occurrence. Here 10192 is written twice: the set holds it right after 123543, the
            // second copy is skipped, and in iteration 10177 is followed directly by 10370. The
            // first code, 118, is what getFirstIcon would wrap if CLOTHING were the lowest key.
            categoryIds.put(AllIconCategory.CLOTHING, new LinkedHashSet(Arrays.asList(
                    Integer.valueOf(118),
                    Integer.valueOf(170),
                    Integer.valueOf(10182),
                    Integer.valueOf(11092),
                    Integer.valueOf(24503),
                    Integer.valueOf(39712),
                    Integer.valueOf(79620),
                    Integer.valueOf(10175),
                    Integer.valueOf(10187),
                    Integer.valueOf(20441),
                    Integer.valueOf(21828),
                    Integer.valueOf(22184),
                    Integer.valueOf(49198),
                    Integer.valueOf(123543),
                    Integer.valueOf(10192),
                    Integer.valueOf(25),
                    Integer.valueOf(161),
                    Integer.valueOf(10179),
                    Integer.valueOf(10184),
                    Integer.valueOf(10190),
                    Integer.valueOf(10191),
                    Integer.valueOf(10682),
                    Integer.valueOf(11093),
                    Integer.valueOf(20805),
                    Integer.valueOf(22454),
                    Integer.valueOf(34835),
                    Integer.valueOf(35574),
                    Integer.valueOf(38832),
                    Integer.valueOf(49193),
                    Integer.valueOf(55214),
                    Integer.valueOf(60888),
                    Integer.valueOf(105818),
                    Integer.valueOf(105820),
                    Integer.valueOf(10172),
                    Integer.valueOf(22566),
                    Integer.valueOf(51950),
                    Integer.valueOf(22362),
                    Integer.valueOf(26040),
                    Integer.valueOf(2919),
                    Integer.valueOf(10185),
                    Integer.valueOf(10188),
                    Integer.valueOf(10193),
                    Integer.valueOf(101667),
                    Integer.valueOf(46),
                    Integer.valueOf(80),
                    Integer.valueOf(46190),
                    Integer.valueOf(31255),
                    Integer.valueOf(35700),
                    Integer.valueOf(21816),
                    Integer.valueOf(21821),
                    Integer.valueOf(22806),
                    Integer.valueOf(22809),
                    Integer.valueOf(22811),
                    Integer.valueOf(49196),
                    Integer.valueOf(10186),
                    Integer.valueOf(10189),
                    Integer.valueOf(122984),
                    Integer.valueOf(52897),
                    Integer.valueOf(52900),
                    Integer.valueOf(96),
                    Integer.valueOf(128),
                    Integer.valueOf(8604),
                    Integer.valueOf(10177),
                    Integer.valueOf(10192),
                    Integer.valueOf(10370),
                    Integer.valueOf(10400),
                    Integer.valueOf(10550),
                    Integer.valueOf(36008),
                    Integer.valueOf(36909),
                    Integer.valueOf(69240))));
            // FOOD shares many codes with PLANTS, for example 8348, 10112 and 10113, and it shares
            // 9228, 9232, 12704 and 58545 with ANIMALS. Each category holds its own set, so an
            // overlap only means the same code appears under both keys. Code 14 is listed here and
            // in the popular FOOD_AND_DRINK group, and it resolves to the same drawable as 51.
            categoryIds.put(AllIconCategory.FOOD, new LinkedHashSet(Arrays.asList(
                    Integer.valueOf(32),
                    Integer.valueOf(8360),
                    Integer.valueOf(8435),
                    Integer.valueOf(8449),
                    Integer.valueOf(17093),
                    Integer.valueOf(39295),
                    Integer.valueOf(14),
                    Integer.valueOf(8353),
                    Integer.valueOf(8419),
                    Integer.valueOf(15939),
                    Integer.valueOf(24811),
                    Integer.valueOf(37482),
                    Integer.valueOf(37561),
                    Integer.valueOf(37598),
                    Integer.valueOf(37599),
                    Integer.valueOf(111324),
                    Integer.valueOf(114306),
                    Integer.valueOf(8465),
                    Integer.valueOf(31960),
                    Integer.valueOf(17955),
                    Integer.valueOf(18952),
                    Integer.valueOf(19519),
                    Integer.valueOf(19520),
                    Integer.valueOf(45431),
                    Integer.valueOf(57434),
                    Integer.valueOf(62101),
                    Integer.valueOf(222),
                    Integer.valueOf(37580),
                    Integer.valueOf(97451),
                    Integer.valueOf(350),
                    Integer.valueOf(8347),
                    Integer.valueOf(8395),
                    Integer.valueOf(8403),
                    Integer.valueOf(8417),
                    Integer.valueOf(8433),
                    Integer.valueOf(8437),
                    Integer.valueOf(8445),
                    Integer.valueOf(8476),
                    Integer.valueOf(15936),
                    Integer.valueOf(15937),
                    Integer.valueOf(36916),
                    Integer.valueOf(37713),
                    Integer.valueOf(60595),
                    Integer.valueOf(67233),
                    Integer.valueOf(74525),
                    Integer.valueOf(45),
                    Integer.valueOf(148),
                    Integer.valueOf(193),
                    Integer.valueOf(310),
                    Integer.valueOf(8337),
                    Integer.valueOf(8381),
                    Integer.valueOf(8467),
                    Integer.valueOf(15999),
                    Integer.valueOf(16000),
                    Integer.valueOf(25835),
                    Integer.valueOf(35932),
                    Integer.valueOf(91652),
                    Integer.valueOf(108216),
                    Integer.valueOf(109723),
                    Integer.valueOf(8330),
                    Integer.valueOf(8352),
                    Integer.valueOf(8361),
                    Integer.valueOf(8379),
                    Integer.valueOf(8401),
                    Integer.valueOf(15922),
                    Integer.valueOf(16006),
                    Integer.valueOf(19019),
                    Integer.valueOf(24463),
                    Integer.valueOf(26081),
                    Integer.valueOf(26085),
                    Integer.valueOf(36310),
                    Integer.valueOf(37485),
                    Integer.valueOf(38812),
                    Integer.valueOf(47321),
                    Integer.valueOf(47422),
                    Integer.valueOf(56701),
                    Integer.valueOf(58569),
                    Integer.valueOf(58571),
                    Integer.valueOf(97449),
                    Integer.valueOf(104676),
                    Integer.valueOf(283),
                    Integer.valueOf(8482),
                    Integer.valueOf(26082),
                    Integer.valueOf(31227),
                    Integer.valueOf(38814),
                    Integer.valueOf(194),
                    Integer.valueOf(8387),
                    Integer.valueOf(8405),
                    Integer.valueOf(10095),
                    Integer.valueOf(12601),
                    Integer.valueOf(15938),
                    Integer.valueOf(16828),
                    Integer.valueOf(16829),
                    Integer.valueOf(16830),
                    Integer.valueOf(16893),
                    Integer.valueOf(16919),
                    Integer.valueOf(16920),
                    Integer.valueOf(18953),
                    Integer.valueOf(19018),
                    Integer.valueOf(20107),
                    Integer.valueOf(20108),
                    Integer.valueOf(20109),
                    Integer.valueOf(58559),
                    Integer.valueOf(117097),
                    Integer.valueOf(8332),
                    Integer.valueOf(8338),
                    Integer.valueOf(8369),
                    Integer.valueOf(25093),
                    Integer.valueOf(33461),
                    Integer.valueOf(35915),
                    Integer.valueOf(35916),
                    Integer.valueOf(35918),
                    Integer.valueOf(35919),
                    Integer.valueOf(35921),
                    Integer.valueOf(40341),
                    Integer.valueOf(45680),
                    Integer.valueOf(48461),
                    Integer.valueOf(58555),
                    Integer.valueOf(86690),
                    Integer.valueOf(195),
                    Integer.valueOf(19521),
                    Integer.valueOf(8333),
                    Integer.valueOf(8335),
                    Integer.valueOf(8339),
                    Integer.valueOf(8340),
                    Integer.valueOf(8346),
                    Integer.valueOf(8350),
                    Integer.valueOf(8356),
                    Integer.valueOf(8358),
                    Integer.valueOf(8363),
                    Integer.valueOf(8397),
                    Integer.valueOf(8407),
                    Integer.valueOf(8413),
                    Integer.valueOf(8423),
                    Integer.valueOf(8451),
                    Integer.valueOf(8453),
                    Integer.valueOf(8459),
                    Integer.valueOf(8473),
                    Integer.valueOf(8540),
                    Integer.valueOf(15329),
                    Integer.valueOf(57493),
                    Integer.valueOf(57931),
                    Integer.valueOf(127),
                    Integer.valueOf(8348),
                    Integer.valueOf(9228),
                    Integer.valueOf(9232),
                    Integer.valueOf(10090),
                    Integer.valueOf(10107),
                    Integer.valueOf(10109),
                    Integer.valueOf(10111),
                    Integer.valueOf(10112),
                    Integer.valueOf(10113),
                    Integer.valueOf(10392),
                    Integer.valueOf(10694),
                    Integer.valueOf(10716),
                    Integer.valueOf(11211),
                    Integer.valueOf(11212),
                    Integer.valueOf(11257),
                    Integer.valueOf(11258),
                    Integer.valueOf(11259),
                    Integer.valueOf(11312),
                    Integer.valueOf(11368),
                    Integer.valueOf(11666),
                    Integer.valueOf(12704),
                    Integer.valueOf(16999),
                    Integer.valueOf(17000),
                    Integer.valueOf(21621),
                    Integer.valueOf(57494),
                    Integer.valueOf(57497),
                    Integer.valueOf(58545),
                    Integer.valueOf(103711),
                    Integer.valueOf(117027))));
            // WEATHER begins with 165, which SCIENCE also lists. The closing codes 10005, 10011
            // and 10027 are shared with ASTROLOGY, and 10005 and 10011 with PLANTS as well, so
            // removing them here leaves them in those sets. Each key that populateIconMap puts
            // between 9248 and 9312 appears somewhere in this list.
            categoryIds.put(AllIconCategory.WEATHER, new LinkedHashSet(Arrays.asList(
                    Integer.valueOf(165),
                    Integer.valueOf(17001),
                    Integer.valueOf(22802),
                    Integer.valueOf(9268),
                    Integer.valueOf(9272),
                    Integer.valueOf(9309),
                    Integer.valueOf(9311),
                    Integer.valueOf(36284),
                    Integer.valueOf(79),
                    Integer.valueOf(242),
                    Integer.valueOf(277),
                    Integer.valueOf(293),
                    Integer.valueOf(9269),
                    Integer.valueOf(10383),
                    Integer.valueOf(243),
                    Integer.valueOf(246),
                    Integer.valueOf(9257),
                    Integer.valueOf(9260),
                    Integer.valueOf(245),
                    Integer.valueOf(247),
                    Integer.valueOf(9248),
                    Integer.valueOf(9252),
                    Integer.valueOf(9262),
                    Integer.valueOf(9265),
                    Integer.valueOf(9271),
                    Integer.valueOf(9310),
                    Integer.valueOf(9312),
                    Integer.valueOf(18591),
                    Integer.valueOf(18592),
                    Integer.valueOf(18593),
                    Integer.valueOf(18594),
                    Integer.valueOf(18610),
                    Integer.valueOf(19540),
                    Integer.valueOf(37572),
                    Integer.valueOf(130),
                    Integer.valueOf(244),
                    Integer.valueOf(342),
                    Integer.valueOf(346),
                    Integer.valueOf(9256),
                    Integer.valueOf(10005),
                    Integer.valueOf(10011),
                    Integer.valueOf(10027))));
            // ANIMALS starts with 174. Codes 3 and 9192 also sit in HOUSEHOLD, 297 and 16495 in
            // BABY, and 169 in CULTURE. The popular ANIMALS group in getCategories is a separate
            // set built from separate literals, so an edit made here does not change it.
            categoryIds.put(AllIconCategory.ANIMALS, new LinkedHashSet(Arrays.asList(
                    Integer.valueOf(174),
                    Integer.valueOf(9211),
                    Integer.valueOf(9213),
                    Integer.valueOf(9221),
                    Integer.valueOf(12697),
                    Integer.valueOf(25038),
                    Integer.valueOf(25546),
                    Integer.valueOf(36171),
                    Integer.valueOf(36293),
                    Integer.valueOf(36449),
                    Integer.valueOf(40537),
                    Integer.valueOf(44129),
                    Integer.valueOf(53509),
                    Integer.valueOf(61969),
                    Integer.valueOf(109478),
                    Integer.valueOf(118575),
                    Integer.valueOf(3),
                    Integer.valueOf(20),
                    Integer.valueOf(40),
                    Integer.valueOf(186),
                    Integer.valueOf(295),
                    Integer.valueOf(9192),
                    Integer.valueOf(9199),
                    Integer.valueOf(9217),
                    Integer.valueOf(25378),
                    Integer.valueOf(25523),
                    Integer.valueOf(35814),
                    Integer.valueOf(44645),
                    Integer.valueOf(69344),
                    Integer.valueOf(107434),
                    Integer.valueOf(122),
                    Integer.valueOf(9219),
                    Integer.valueOf(24484),
                    Integer.valueOf(32562),
                    Integer.valueOf(38989),
                    Integer.valueOf(58842),
                    Integer.valueOf(107430),
                    Integer.valueOf(122204),
                    Integer.valueOf(107),
                    Integer.valueOf(294),
                    Integer.valueOf(296),
                    Integer.valueOf(354),
                    Integer.valueOf(9186),
                    Integer.valueOf(60582),
                    Integer.valueOf(81843),
                    Integer.valueOf(42),
                    Integer.valueOf(9188),
                    Integer.valueOf(9191),
                    Integer.valueOf(9197),
                    Integer.valueOf(9228),
                    Integer.valueOf(9230),
                    Integer.valueOf(9232),
                    Integer.valueOf(9245),
                    Integer.valueOf(12704),
                    Integer.valueOf(15941),
                    Integer.valueOf(20889),
                    Integer.valueOf(20890),
                    Integer.valueOf(58545),
                    Integer.valueOf(113934),
                    Integer.valueOf(219),
                    Integer.valueOf(9200),
                    Integer.valueOf(9224),
                    Integer.valueOf(9226),
                    Integer.valueOf(9229),
                    Integer.valueOf(9234),
                    Integer.valueOf(9240),
                    Integer.valueOf(9242),
                    Integer.valueOf(9244),
                    Integer.valueOf(26046),
                    Integer.valueOf(45396),
                    Integer.valueOf(61306),
                    Integer.valueOf(63635),
                    Integer.valueOf(298),
                    Integer.valueOf(169),
                    Integer.valueOf(297),
                    Integer.valueOf(9227),
                    Integer.valueOf(10129),
                    Integer.valueOf(10150),
                    Integer.valueOf(16495),
                    Integer.valueOf(25520),
                    Integer.valueOf(25521),
                    Integer.valueOf(117103),
                    Integer.valueOf(117107))));
            // CULTURE overlaps CLOTHING through 96, 10370, 10400, 20805, 49198 and 123543, and
            // overlaps FOOD through 10392, 21621, 37580, 40341, 58555 and 58571. It also holds
            // 169, which ANIMALS lists, and 9256, which WEATHER and ASTROLOGY list.
            categoryIds.put(AllIconCategory.CULTURE, new LinkedHashSet(Arrays.asList(
                    Integer.valueOf(20533),
                    Integer.valueOf(40314),
                    Integer.valueOf(153),
                    Integer.valueOf(211),
                    Integer.valueOf(10377),
                    Integer.valueOf(10384),
                    Integer.valueOf(10388),
                    Integer.valueOf(10390),
                    Integer.valueOf(96),
                    Integer.valueOf(10392),
                    Integer.valueOf(10405),
                    Integer.valueOf(24769),
                    Integer.valueOf(24770),
                    Integer.valueOf(24773),
                    Integer.valueOf(57438),
                    Integer.valueOf(10400),
                    Integer.valueOf(21606),
                    Integer.valueOf(21621),
                    Integer.valueOf(21696),
                    Integer.valueOf(37756),
                    Integer.valueOf(37759),
                    Integer.valueOf(8890),
                    Integer.valueOf(8913),
                    Integer.valueOf(8925),
                    Integer.valueOf(8927),
                    Integer.valueOf(8929),
                    Integer.valueOf(11597),
                    Integer.valueOf(190),
                    Integer.valueOf(10375),
                    Integer.valueOf(20807),
                    Integer.valueOf(25401),
                    Integer.valueOf(37116),
                    Integer.valueOf(117027),
                    Integer.valueOf(93),
                    Integer.valueOf(10371),
                    Integer.valueOf(10380),
                    Integer.valueOf(188),
                    Integer.valueOf(189),
                    Integer.valueOf(32011),
                    Integer.valueOf(47439),
                    Integer.valueOf(118821),
                    Integer.valueOf(121632),
                    Integer.valueOf(122930),
                    Integer.valueOf(122979),
                    Integer.valueOf(124346),
                    Integer.valueOf(169),
                    Integer.valueOf(11596),
                    Integer.valueOf(37286),
                    Integer.valueOf(37724),
                    Integer.valueOf(39082),
                    Integer.valueOf(63379),
                    Integer.valueOf(9256),
                    Integer.valueOf(11479),
                    Integer.valueOf(11490),
                    Integer.valueOf(11491),
                    Integer.valueOf(10385),
                    Integer.valueOf(240),
                    Integer.valueOf(38098),
                    Integer.valueOf(69316),
                    Integer.valueOf(8851),
                    Integer.valueOf(10370),
                    Integer.valueOf(10399),
                    Integer.valueOf(10404),
                    Integer.valueOf(10406),
                    Integer.valueOf(83),
                    Integer.valueOf(7698),
                    Integer.valueOf(8874),
                    Integer.valueOf(8917),
                    Integer.valueOf(8933),
                    Integer.valueOf(60860),
                    Integer.valueOf(10393),
                    Integer.valueOf(10408),
                    Integer.valueOf(58097),
                    Integer.valueOf(142),
                    Integer.valueOf(163),
                    Integer.valueOf(8682),
                    Integer.valueOf(8688),
                    Integer.valueOf(8704),
                    Integer.valueOf(8732),
                    Integer.valueOf(8793),
                    Integer.valueOf(9860),
                    Integer.valueOf(9871),
                    Integer.valueOf(9877),
                    Integer.valueOf(10166),
                    Integer.valueOf(10528),
                    Integer.valueOf(20805),
                    Integer.valueOf(36918),
                    Integer.valueOf(37304),
                    Integer.valueOf(37580),
                    Integer.valueOf(37668),
                    Integer.valueOf(37723),
                    Integer.valueOf(39086),
                    Integer.valueOf(39566),
                    Integer.valueOf(40341),
                    Integer.valueOf(40918),
                    Integer.valueOf(41140),
                    Integer.valueOf(41501),
                    Integer.valueOf(42093),
                    Integer.valueOf(47281),
                    Integer.valueOf(49198),
                    Integer.valueOf(55916),
                    Integer.valueOf(58555),
                    Integer.valueOf(58571),
                    Integer.valueOf(63575),
                    Integer.valueOf(69568),
                    Integer.valueOf(123543))));
            // TRANSPORT starts with 9338. The value 8851 is shared with CULTURE and TRAVEL, and
            // 10538, 10542, 15771 and 15943 are shared with GAMING, so these codes appear under
            // each of those keys.
            categoryIds.put(AllIconCategory.TRANSPORT, new LinkedHashSet(Arrays.asList(
                    Integer.valueOf(9338),
                    Integer.valueOf(10749),
                    Integer.valueOf(217),
                    Integer.valueOf(31930),
                    Integer.valueOf(81),
                    Integer.valueOf(31338),
                    Integer.valueOf(35068),
                    Integer.valueOf(15),
                    Integer.valueOf(300),
                    Integer.valueOf(9316),
                    Integer.valueOf(9374),
                    Integer.valueOf(15563),
                    Integer.valueOf(11),
                    Integer.valueOf(154),
                    Integer.valueOf(9358),
                    Integer.valueOf(90133),
                    Integer.valueOf(18),
                    Integer.valueOf(9355),
                    Integer.valueOf(16690),
                    Integer.valueOf(16692),
                    Integer.valueOf(16694),
                    Integer.valueOf(16699),
                    Integer.valueOf(16834),
                    Integer.valueOf(22450),
                    Integer.valueOf(22452),
                    Integer.valueOf(25383),
                    Integer.valueOf(25549),
                    Integer.valueOf(30648),
                    Integer.valueOf(32722),
                    Integer.valueOf(35164),
                    Integer.valueOf(37710),
                    Integer.valueOf(37733),
                    Integer.valueOf(41140),
                    Integer.valueOf(42757),
                    Integer.valueOf(62615),
                    Integer.valueOf(62661),
                    Integer.valueOf(107044),
                    Integer.valueOf(9336),
                    Integer.valueOf(9350),
                    Integer.valueOf(9352),
                    Integer.valueOf(9378),
                    Integer.valueOf(11603),
                    Integer.valueOf(12664),
                    Integer.valueOf(12665),
                    Integer.valueOf(12717),
                    Integer.valueOf(17759),
                    Integer.valueOf(17760),
                    Integer.valueOf(17772),
                    Integer.valueOf(19801),
                    Integer.valueOf(21021),
                    Integer.valueOf(21022),
                    Integer.valueOf(21269),
                    Integer.valueOf(24909),
                    Integer.valueOf(24975),
                    Integer.valueOf(25056),
                    Integer.valueOf(37716),
                    Integer.valueOf(75),
                    Integer.valueOf(85),
                    Integer.valueOf(38912),
                    Integer.valueOf(133),
                    Integer.valueOf(9349),
                    Integer.valueOf(9357),
                    Integer.valueOf(15944),
                    Integer.valueOf(301),
                    Integer.valueOf(9323),
                    Integer.valueOf(9337),
                    Integer.valueOf(16695),
                    Integer.valueOf(9359),
                    Integer.valueOf(36519),
                    Integer.valueOf(12411),
                    Integer.valueOf(36330),
                    Integer.valueOf(36395),
                    Integer.valueOf(36498),
                    Integer.valueOf(40331),
                    Integer.valueOf(1),
                    Integer.valueOf(218),
                    Integer.valueOf(316),
                    Integer.valueOf(8597),
                    Integer.valueOf(8851),
                    Integer.valueOf(10399),
                    Integer.valueOf(10538),
                    Integer.valueOf(10542),
                    Integer.valueOf(10699),
                    Integer.valueOf(11219),
                    Integer.valueOf(15771),
                    Integer.valueOf(15943),
                    Integer.valueOf(20582),
                    Integer.valueOf(21828),
                    Integer.valueOf(21919),
                    Integer.valueOf(35889),
                    Integer.valueOf(58370))));
            // INDUSTRY is one of the shorter lists. Its 9116 also appears in SCIENCE, 8942, 8965
            // and 55654 in PEOPLE, 10768 in BUSINESS, and 8122 and 37628 in COMPUTER.
            categoryIds.put(AllIconCategory.INDUSTRY, new LinkedHashSet(Arrays.asList(
                    Integer.valueOf(9094),
                    Integer.valueOf(89),
                    Integer.valueOf(9012),
                    Integer.valueOf(9110),
                    Integer.valueOf(10618),
                    Integer.valueOf(12647),
                    Integer.valueOf(22853),
                    Integer.valueOf(22854),
                    Integer.valueOf(9098),
                    Integer.valueOf(53420),
                    Integer.valueOf(9014),
                    Integer.valueOf(9024),
                    Integer.valueOf(9122),
                    Integer.valueOf(9128),
                    Integer.valueOf(55212),
                    Integer.valueOf(9116),
                    Integer.valueOf(9137),
                    Integer.valueOf(24763),
                    Integer.valueOf(8122),
                    Integer.valueOf(8942),
                    Integer.valueOf(8965),
                    Integer.valueOf(10768),
                    Integer.valueOf(37628),
                    Integer.valueOf(45473),
                    Integer.valueOf(55654))));
            // TRAVEL repeats a run of transport codes: 1, 15, 217, 300, 9316, 9336, 9350, 9352,
            // 9359, 9374, 12664, 15563, 19801, 21021, 21022 and 21269 are all in TRANSPORT too.
            // Its last two values, 117118 and 117119, are also the last two values of MAPS and of
            // ALPHABET_AND_NUMBERS.
            categoryIds.put(AllIconCategory.TRAVEL, new LinkedHashSet(Arrays.asList(
                    Integer.valueOf(8025),
                    Integer.valueOf(8039),
                    Integer.valueOf(8328),
                    Integer.valueOf(10658),
                    Integer.valueOf(10698),
                    Integer.valueOf(163),
                    Integer.valueOf(9860),
                    Integer.valueOf(9871),
                    Integer.valueOf(9877),
                    Integer.valueOf(40918),
                    Integer.valueOf(17),
                    Integer.valueOf(71),
                    Integer.valueOf(72),
                    Integer.valueOf(2868),
                    Integer.valueOf(9869),
                    Integer.valueOf(9878),
                    Integer.valueOf(9880),
                    Integer.valueOf(9893),
                    Integer.valueOf(11094),
                    Integer.valueOf(40657),
                    Integer.valueOf(58232),
                    Integer.valueOf(78),
                    Integer.valueOf(19802),
                    Integer.valueOf(9),
                    Integer.valueOf(136),
                    Integer.valueOf(137),
                    Integer.valueOf(9857),
                    Integer.valueOf(9859),
                    Integer.valueOf(9889),
                    Integer.valueOf(9892),
                    Integer.valueOf(31872),
                    Integer.valueOf(31906),
                    Integer.valueOf(31913),
                    Integer.valueOf(31914),
                    Integer.valueOf(25370),
                    Integer.valueOf(23187),
                    Integer.valueOf(9899),
                    Integer.valueOf(9856),
                    Integer.valueOf(9883),
                    Integer.valueOf(9891),
                    Integer.valueOf(9858),
                    Integer.valueOf(9861),
                    Integer.valueOf(10699),
                    Integer.valueOf(1),
                    Integer.valueOf(15),
                    Integer.valueOf(48),
                    Integer.valueOf(74),
                    Integer.valueOf(129),
                    Integer.valueOf(217),
                    Integer.valueOf(300),
                    Integer.valueOf(8216),
                    Integer.valueOf(8610),
                    Integer.valueOf(8736),
                    Integer.valueOf(8851),
                    Integer.valueOf(9199),
                    Integer.valueOf(9316),
                    Integer.valueOf(9336),
                    Integer.valueOf(9350),
                    Integer.valueOf(9352),
                    Integer.valueOf(9359),
                    Integer.valueOf(9374),
                    Integer.valueOf(10027),
                    Integer.valueOf(10182),
                    Integer.valueOf(10539),
                    Integer.valueOf(10731),
                    Integer.valueOf(12429),
                    Integer.valueOf(12434),
                    Integer.valueOf(12664),
                    Integer.valueOf(12735),
                    Integer.valueOf(15563),
                    Integer.valueOf(19801),
                    Integer.valueOf(19954),
                    Integer.valueOf(21021),
                    Integer.valueOf(21022),
                    Integer.valueOf(21269),
                    Integer.valueOf(34834),
                    Integer.valueOf(36284),
                    Integer.valueOf(40660),
                    Integer.valueOf(41218),
                    Integer.valueOf(49261),
                    Integer.valueOf(104619),
                    Integer.valueOf(117118),
                    Integer.valueOf(117119))));
            // HOUSEHOLD starts with 13888. It contains 355 to 358, which the popular PEOPLE group
            // also lists, along with 3 from ANIMALS. It shares 108845 with BEAUTY, and 31216 and
            // 113932 with HEALTHCARE.
            categoryIds.put(AllIconCategory.HOUSEHOLD, new LinkedHashSet(Arrays.asList(
                    Integer.valueOf(13888),
                    Integer.valueOf(20380),
                    Integer.valueOf(8076),
                    Integer.valueOf(115),
                    Integer.valueOf(151),
                    Integer.valueOf(8015),
                    Integer.valueOf(8016),
                    Integer.valueOf(8029),
                    Integer.valueOf(10732),
                    Integer.valueOf(73),
                    Integer.valueOf(84),
                    Integer.valueOf(101),
                    Integer.valueOf(205),
                    Integer.valueOf(8008),
                    Integer.valueOf(8054),
                    Integer.valueOf(10348),
                    Integer.valueOf(11516),
                    Integer.valueOf(11517),
                    Integer.valueOf(17108),
                    Integer.valueOf(18905),
                    Integer.valueOf(31215),
                    Integer.valueOf(31216),
                    Integer.valueOf(37111),
                    Integer.valueOf(108845),
                    Integer.valueOf(285),
                    Integer.valueOf(66),
                    Integer.valueOf(91),
                    Integer.valueOf(70),
                    Integer.valueOf(356),
                    Integer.valueOf(357),
                    Integer.valueOf(358),
                    Integer.valueOf(8021),
                    Integer.valueOf(8038),
                    Integer.valueOf(10811),
                    Integer.valueOf(10812),
                    Integer.valueOf(10849),
                    Integer.valueOf(10850),
                    Integer.valueOf(10851),
                    Integer.valueOf(49),
                    Integer.valueOf(10516),
                    Integer.valueOf(19693),
                    Integer.valueOf(74267),
                    Integer.valueOf(88),
                    Integer.valueOf(149),
                    Integer.valueOf(7737),
                    Integer.valueOf(8010),
                    Integer.valueOf(8468),
                    Integer.valueOf(11313),
                    Integer.valueOf(12551),
                    Integer.valueOf(41286),
                    Integer.valueOf(41563),
                    Integer.valueOf(105268),
                    Integer.valueOf(115394),
                    Integer.valueOf(8007),
                    Integer.valueOf(8034),
                    Integer.valueOf(8035),
                    Integer.valueOf(8083),
                    Integer.valueOf(20628),
                    Integer.valueOf(20629),
                    Integer.valueOf(23663),
                    Integer.valueOf(26114),
                    Integer.valueOf(31241),
                    Integer.valueOf(64471),
                    Integer.valueOf(8017),
                    Integer.valueOf(8031),
                    Integer.valueOf(8055),
                    Integer.valueOf(8075),
                    Integer.valueOf(198),
                    Integer.valueOf(31),
                    Integer.valueOf(166),
                    Integer.valueOf(8006),
                    Integer.valueOf(8028),
                    Integer.valueOf(8041),
                    Integer.valueOf(9723),
                    Integer.valueOf(13990),
                    Integer.valueOf(8399),
                    Integer.valueOf(8536),
                    Integer.valueOf(25275),
                    Integer.valueOf(26399),
                    Integer.valueOf(35746),
                    Integer.valueOf(167),
                    Integer.valueOf(192),
                    Integer.valueOf(8011),
                    Integer.valueOf(50),
                    Integer.valueOf(139),
                    Integer.valueOf(10213),
                    Integer.valueOf(10214),
                    Integer.valueOf(62156),
                    Integer.valueOf(8349),
                    Integer.valueOf(8355),
                    Integer.valueOf(8357),
                    Integer.valueOf(8469),
                    Integer.valueOf(25131),
                    Integer.valueOf(37583),
                    Integer.valueOf(47657),
                    Integer.valueOf(19189),
                    Integer.valueOf(25491),
                    Integer.valueOf(63016),
                    Integer.valueOf(308),
                    Integer.valueOf(10515),
                    Integer.valueOf(10518),
                    Integer.valueOf(57991),
                    Integer.valueOf(3),
                    Integer.valueOf(355),
                    Integer.valueOf(8606),
                    Integer.valueOf(9192),
                    Integer.valueOf(10351),
                    Integer.valueOf(10408),
                    Integer.valueOf(10749),
                    Integer.valueOf(11767),
                    Integer.valueOf(26401),
                    Integer.valueOf(60582),
                    Integer.valueOf(61851),
                    Integer.valueOf(65652),
                    Integer.valueOf(102414),
                    Integer.valueOf(113932))));
            // BABY holds 4, 21 and 41, which are also in PEOPLE here and in the popular PEOPLE
            // group, so the same picture is reachable from either table. 8610 and 34834 are also
            // in TRAVEL, and 10140 is shared with EMOJI.
            categoryIds.put(AllIconCategory.BABY, new LinkedHashSet(Arrays.asList(
                    Integer.valueOf(138),
                    Integer.valueOf(164),
                    Integer.valueOf(297),
                    Integer.valueOf(313),
                    Integer.valueOf(8597),
                    Integer.valueOf(12628),
                    Integer.valueOf(20151),
                    Integer.valueOf(20570),
                    Integer.valueOf(22458),
                    Integer.valueOf(26142),
                    Integer.valueOf(35177),
                    Integer.valueOf(39760),
                    Integer.valueOf(76),
                    Integer.valueOf(8575),
                    Integer.valueOf(8583),
                    Integer.valueOf(8598),
                    Integer.valueOf(8602),
                    Integer.valueOf(8604),
                    Integer.valueOf(8606),
                    Integer.valueOf(8608),
                    Integer.valueOf(8610),
                    Integer.valueOf(8613),
                    Integer.valueOf(8621),
                    Integer.valueOf(8623),
                    Integer.valueOf(8911),
                    Integer.valueOf(19515),
                    Integer.valueOf(25328),
                    Integer.valueOf(26201),
                    Integer.valueOf(34834),
                    Integer.valueOf(67221),
                    Integer.valueOf(67226),
                    Integer.valueOf(67227),
                    Integer.valueOf(67228),
                    Integer.valueOf(67231),
                    Integer.valueOf(67232),
                    Integer.valueOf(67234),
                    Integer.valueOf(113952),
                    Integer.valueOf(4),
                    Integer.valueOf(21),
                    Integer.valueOf(41),
                    Integer.valueOf(111),
                    Integer.valueOf(8573),
                    Integer.valueOf(8589),
                    Integer.valueOf(8619),
                    Integer.valueOf(8629),
                    Integer.valueOf(37870),
                    Integer.valueOf(55209),
                    Integer.valueOf(60354),
                    Integer.valueOf(16495),
                    Integer.valueOf(8029),
                    Integer.valueOf(8890),
                    Integer.valueOf(8949),
                    Integer.valueOf(8981),
                    Integer.valueOf(10140),
                    Integer.valueOf(26143),
                    Integer.valueOf(31913))));
            // BUSINESS writes several codes twice: 7718, 8302, 8304, 8308, 8322, 8323 and 11272.
            // The set keeps each of them at its first position, so after 2979 iteration goes to
            // 7992 and then straight to 26040, because the repeated values between them are
            // skipped.
            categoryIds.put(AllIconCategory.BUSINESS, new LinkedHashSet(Arrays.asList(
                    Integer.valueOf(7731),
                    Integer.valueOf(11158),
                    Integer.valueOf(57927),
                    Integer.valueOf(2900),
                    Integer.valueOf(7730),
                    Integer.valueOf(7736),
                    Integer.valueOf(11223),
                    Integer.valueOf(11497),
                    Integer.valueOf(123779),
                    Integer.valueOf(7745),
                    Integer.valueOf(11214),
                    Integer.valueOf(11218),
                    Integer.valueOf(11226),
                    Integer.valueOf(11267),
                    Integer.valueOf(39172),
                    Integer.valueOf(7718),
                    Integer.valueOf(7755),
                    Integer.valueOf(7758),
                    Integer.valueOf(8118),
                    Integer.valueOf(8200),
                    Integer.valueOf(11272),
                    Integer.valueOf(11668),
                    Integer.valueOf(12494),
                    Integer.valueOf(20891),
                    Integer.valueOf(53428),
                    Integer.valueOf(61852),
                    Integer.valueOf(123479),
                    Integer.valueOf(123777),
                    Integer.valueOf(123829),
                    Integer.valueOf(7717),
                    Integer.valueOf(7748),
                    Integer.valueOf(7749),
                    Integer.valueOf(34054),
                    Integer.valueOf(62775),
                    Integer.valueOf(115319),
                    Integer.valueOf(123797),
                    Integer.valueOf(123805),
                    Integer.valueOf(338),
                    Integer.valueOf(2784),
                    Integer.valueOf(7750),
                    Integer.valueOf(16309),
                    Integer.valueOf(22925),
                    Integer.valueOf(7753),
                    Integer.valueOf(8951),
                    Integer.valueOf(11220),
                    Integer.valueOf(16310),
                    Integer.valueOf(22995),
                    Integer.valueOf(36172),
                    Integer.valueOf(53419),
                    Integer.valueOf(55349),
                    Integer.valueOf(58171),
                    Integer.valueOf(123784),
                    Integer.valueOf(123802),
                    Integer.valueOf(226),
                    Integer.valueOf(10062),
                    Integer.valueOf(37876),
                    Integer.valueOf(7732),
                    Integer.valueOf(7735),
                    Integer.valueOf(7744),
                    Integer.valueOf(7752),
                    Integer.valueOf(7763),
                    Integer.valueOf(7769),
                    Integer.valueOf(7770),
                    Integer.valueOf(7715),
                    Integer.valueOf(7721),
                    Integer.valueOf(8302),
                    Integer.valueOf(8304),
                    Integer.valueOf(8308),
                    Integer.valueOf(8322),
                    Integer.valueOf(8323),
                    Integer.valueOf(21581),
                    Integer.valueOf(15929),
                    Integer.valueOf(10768),
                    Integer.valueOf(20397),
                    Integer.valueOf(20398),
                    Integer.valueOf(31945),
                    Integer.valueOf(39833),
                    Integer.valueOf(7779),
                    Integer.valueOf(11270),
                    Integer.valueOf(18898),
                    Integer.valueOf(18900),
                    Integer.valueOf(53426),
                    Integer.valueOf(122982),
                    Integer.valueOf(2),
                    Integer.valueOf(10034),
                    Integer.valueOf(10082),
                    Integer.valueOf(40401),
                    Integer.valueOf(7),
                    Integer.valueOf(16),
                    Integer.valueOf(144),
                    Integer.valueOf(208),
                    Integer.valueOf(2979),
                    Integer.valueOf(7718),
                    Integer.valueOf(7992),
                    Integer.valueOf(8302),
                    Integer.valueOf(8304),
                    Integer.valueOf(8308),
                    Integer.valueOf(8322),
                    Integer.valueOf(8323),
                    Integer.valueOf(11272),
                    Integer.valueOf(26040),
                    Integer.valueOf(41271),
                    Integer.valueOf(62776),
                    Integer.valueOf(70933),
                    Integer.valueOf(112652),
                    Integer.valueOf(113689),
                    Integer.valueOf(118605),
                    Integer.valueOf(123505),
                    Integer.valueOf(123507),
                    Integer.valueOf(123789),
                    Integer.valueOf(124126))));
            // DIY starts with 74, which TRAVEL and the popular ACTIVITY group also list. 10094 and
            // 10121 appear in PLANTS, 104619 in TRAVEL, and 82444 in PEOPLE.
            categoryIds.put(AllIconCategory.DIY, new LinkedHashSet(Arrays.asList(
                    Integer.valueOf(74),
                    Integer.valueOf(10089),
                    Integer.valueOf(10100),
                    Integer.valueOf(10104),
                    Integer.valueOf(10125),
                    Integer.valueOf(113),
                    Integer.valueOf(155),
                    Integer.valueOf(10088),
                    Integer.valueOf(10110),
                    Integer.valueOf(10116),
                    Integer.valueOf(10120),
                    Integer.valueOf(10122),
                    Integer.valueOf(82444),
                    Integer.valueOf(89297),
                    Integer.valueOf(104619),
                    Integer.valueOf(95),
                    Integer.valueOf(97),
                    Integer.valueOf(105),
                    Integer.valueOf(106),
                    Integer.valueOf(8000),
                    Integer.valueOf(8014),
                    Integer.valueOf(8090),
                    Integer.valueOf(24807),
                    Integer.valueOf(92374),
                    Integer.valueOf(92378),
                    Integer.valueOf(112),
                    Integer.valueOf(8058),
                    Integer.valueOf(8085),
                    Integer.valueOf(11477),
                    Integer.valueOf(36294),
                    Integer.valueOf(36296),
                    Integer.valueOf(109),
                    Integer.valueOf(18577),
                    Integer.valueOf(116),
                    Integer.valueOf(8466),
                    Integer.valueOf(10094),
                    Integer.valueOf(10121))));
            // MAPS is short and starts with 8208. 129 and 8216 also sit in TRAVEL, and 125 and 126
            // are shared with the popular TRAVEL_AND_PLACES group.
            categoryIds.put(AllIconCategory.MAPS, new LinkedHashSet(Arrays.asList(
                    Integer.valueOf(8208),
                    Integer.valueOf(129),
                    Integer.valueOf(8216),
                    Integer.valueOf(9733),
                    Integer.valueOf(125),
                    Integer.valueOf(37118),
                    Integer.valueOf(58751),
                    Integer.valueOf(60301),
                    Integer.valueOf(7881),
                    Integer.valueOf(126),
                    Integer.valueOf(7885),
                    Integer.valueOf(8202),
                    Integer.valueOf(8207),
                    Integer.valueOf(152),
                    Integer.valueOf(53308),
                    Integer.valueOf(117118),
                    Integer.valueOf(117119))));
            // SPORTS lists 11631, 19754, 19755 and 19756 twice, and each keeps the place of its
            // first occurrence. The second run near the end adds nothing for those four, so after
            // 8597 the set continues with 19802. 38832 and 122984 also appear in CLOTHING, and
            // 84484 in SCIENCE.
            categoryIds.put(AllIconCategory.SPORTS, new LinkedHashSet(Arrays.asList(
                    Integer.valueOf(6),
                    Integer.valueOf(175),
                    Integer.valueOf(178),
                    Integer.valueOf(353),
                    Integer.valueOf(9788),
                    Integer.valueOf(9804),
                    Integer.valueOf(9850),
                    Integer.valueOf(9854),
                    Integer.valueOf(18343),
                    Integer.valueOf(18344),
                    Integer.valueOf(23896),
                    Integer.valueOf(24311),
                    Integer.valueOf(24312),
                    Integer.valueOf(24313),
                    Integer.valueOf(24805),
                    Integer.valueOf(35823),
                    Integer.valueOf(13),
                    Integer.valueOf(34),
                    Integer.valueOf(9763),
                    Integer.valueOf(9792),
                    Integer.valueOf(9812),
                    Integer.valueOf(9815),
                    Integer.valueOf(9822),
                    Integer.valueOf(9838),
                    Integer.valueOf(9844),
                    Integer.valueOf(9845),
                    Integer.valueOf(11708),
                    Integer.valueOf(12429),
                    Integer.valueOf(12430),
                    Integer.valueOf(12431),
                    Integer.valueOf(24777),
                    Integer.valueOf(39401),
                    Integer.valueOf(39417),
                    Integer.valueOf(117578),
                    Integer.valueOf(191),
                    Integer.valueOf(90),
                    Integer.valueOf(182),
                    Integer.valueOf(184),
                    Integer.valueOf(207),
                    Integer.valueOf(241),
                    Integer.valueOf(35961),
                    Integer.valueOf(45732),
                    Integer.valueOf(66955),
                    Integer.valueOf(11631),
                    Integer.valueOf(67),
                    Integer.valueOf(239),
                    Integer.valueOf(278),
                    Integer.valueOf(9760),
                    Integer.valueOf(9769),
                    Integer.valueOf(9771),
                    Integer.valueOf(9774),
                    Integer.valueOf(9782),
                    Integer.valueOf(9786),
                    Integer.valueOf(9794),
                    Integer.valueOf(9810),
                    Integer.valueOf(9819),
                    Integer.valueOf(9833),
                    Integer.valueOf(9848),
                    Integer.valueOf(25731),
                    Integer.valueOf(35960),
                    Integer.valueOf(36917),
                    Integer.valueOf(36927),
                    Integer.valueOf(36946),
                    Integer.valueOf(55884),
                    Integer.valueOf(62779),
                    Integer.valueOf(67229),
                    Integer.valueOf(76835),
                    Integer.valueOf(108446),
                    Integer.valueOf(9846),
                    Integer.valueOf(47443),
                    Integer.valueOf(183),
                    Integer.valueOf(280),
                    Integer.valueOf(281),
                    Integer.valueOf(282),
                    Integer.valueOf(9821),
                    Integer.valueOf(9836),
                    Integer.valueOf(59105),
                    Integer.valueOf(65736),
                    Integer.valueOf(66956),
                    Integer.valueOf(45686),
                    Integer.valueOf(45687),
                    Integer.valueOf(45690),
                    Integer.valueOf(45692),
                    Integer.valueOf(45693),
                    Integer.valueOf(45696),
                    Integer.valueOf(45698),
                    Integer.valueOf(60522),
                    Integer.valueOf(9766),
                    Integer.valueOf(9787),
                    Integer.valueOf(24889),
                    Integer.valueOf(286),
                    Integer.valueOf(9828),
                    Integer.valueOf(9842),
                    Integer.valueOf(10717),
                    Integer.valueOf(57992),
                    Integer.valueOf(43),
                    Integer.valueOf(44),
                    Integer.valueOf(19694),
                    Integer.valueOf(19695),
                    Integer.valueOf(19754),
                    Integer.valueOf(19755),
                    Integer.valueOf(19756),
                    Integer.valueOf(61206),
                    Integer.valueOf(179),
                    Integer.valueOf(9785),
                    Integer.valueOf(9799),
                    Integer.valueOf(9816),
                    Integer.valueOf(9834),
                    Integer.valueOf(9841),
                    Integer.valueOf(9852),
                    Integer.valueOf(9855),
                    Integer.valueOf(25787),
                    Integer.valueOf(25788),
                    Integer.valueOf(100013),
                    Integer.valueOf(100016),
                    Integer.valueOf(100017),
                    Integer.valueOf(173),
                    Integer.valueOf(66229),
                    Integer.valueOf(56),
                    Integer.valueOf(336),
                    Integer.valueOf(9808),
                    Integer.valueOf(107557),
                    Integer.valueOf(82),
                    Integer.valueOf(9803),
                    Integer.valueOf(9832),
                    Integer.valueOf(25351),
                    Integer.valueOf(20393),
                    Integer.valueOf(20394),
                    Integer.valueOf(47438),
                    Integer.valueOf(50912),
                    Integer.valueOf(114479),
                    Integer.valueOf(136),
                    Integer.valueOf(315),
                    Integer.valueOf(8597),
                    Integer.valueOf(11631),
                    Integer.valueOf(19754),
                    Integer.valueOf(19755),
                    Integer.valueOf(19756),
                    Integer.valueOf(19802),
                    Integer.valueOf(19954),
                    Integer.valueOf(32344),
                    Integer.valueOf(38832),
                    Integer.valueOf(49244),
                    Integer.valueOf(84484),
                    Integer.valueOf(122984))));
            // ALPHABET_AND_NUMBERS is laid out mostly in blocks: 251 to 276, a run from 59521, 229
            // to 238, a sign-language run from 116881, a run from 59377, 9901 to 9910, single
            // letters from 111022, codes from 9428, and the two marker codes. The LinkedHashSet
            // keeps this insertion order, so iteration follows the blocks rather than numeric
            // order.
            categoryIds.put(AllIconCategory.ALPHABET_AND_NUMBERS, new LinkedHashSet(Arrays.asList(
                    Integer.valueOf(251),
                    Integer.valueOf(252),
                    Integer.valueOf(253),
                    Integer.valueOf(254),
                    Integer.valueOf(255),
                    Integer.valueOf(256),
                    Integer.valueOf(257),
                    Integer.valueOf(258),
                    Integer.valueOf(259),
                    Integer.valueOf(260),
                    Integer.valueOf(261),
                    Integer.valueOf(262),
                    Integer.valueOf(263),
                    Integer.valueOf(264),
                    Integer.valueOf(265),
                    Integer.valueOf(266),
                    Integer.valueOf(267),
                    Integer.valueOf(268),
                    Integer.valueOf(269),
                    Integer.valueOf(270),
                    Integer.valueOf(271),
                    Integer.valueOf(272),
                    Integer.valueOf(273),
                    Integer.valueOf(274),
                    Integer.valueOf(275),
                    Integer.valueOf(276),
                    Integer.valueOf(59521),
                    Integer.valueOf(59522),
                    Integer.valueOf(59524),
                    Integer.valueOf(59526),
                    Integer.valueOf(59530),
                    Integer.valueOf(59531),
                    Integer.valueOf(59532),
                    Integer.valueOf(59534),
                    Integer.valueOf(59536),
                    Integer.valueOf(59538),
                    Integer.valueOf(59540),
                    Integer.valueOf(59542),
                    Integer.valueOf(59544),
                    Integer.valueOf(59547),
                    Integer.valueOf(59548),
                    Integer.valueOf(59550),
                    Integer.valueOf(59552),
                    Integer.valueOf(59554),
                    Integer.valueOf(59556),
                    Integer.valueOf(59558),
                    Integer.valueOf(59560),
                    Integer.valueOf(59563),
                    Integer.valueOf(59564),
                    Integer.valueOf(59566),
                    Integer.valueOf(59568),
                    Integer.valueOf(59570),
                    Integer.valueOf(59572),
                    Integer.valueOf(59574),
                    Integer.valueOf(59576),
                    Integer.valueOf(59578),
                    Integer.valueOf(59580),
                    Integer.valueOf(59582),
                    Integer.valueOf(59583),
                    Integer.valueOf(59586),
                    Integer.valueOf(59588),
                    Integer.valueOf(59590),
                    Integer.valueOf(59591),
                    Integer.valueOf(59593),
                    Integer.valueOf(59595),
                    Integer.valueOf(59597),
                    Integer.valueOf(59599),
                    Integer.valueOf(59603),
                    Integer.valueOf(59604),
                    Integer.valueOf(59606),
                    Integer.valueOf(59608),
                    Integer.valueOf(59610),
                    Integer.valueOf(229),
                    Integer.valueOf(230),
                    Integer.valueOf(231),
                    Integer.valueOf(232),
                    Integer.valueOf(233),
                    Integer.valueOf(234),
                    Integer.valueOf(235),
                    Integer.valueOf(236),
                    Integer.valueOf(237),
                    Integer.valueOf(238),
                    Integer.valueOf(116881),
                    Integer.valueOf(116883),
                    Integer.valueOf(116884),
                    Integer.valueOf(116887),
                    Integer.valueOf(116889),
                    Integer.valueOf(116905),
                    Integer.valueOf(116906),
                    Integer.valueOf(116908),
                    Integer.valueOf(116910),
                    Integer.valueOf(116913),
                    Integer.valueOf(116915),
                    Integer.valueOf(116916),
                    Integer.valueOf(116919),
                    Integer.valueOf(116922),
                    Integer.valueOf(116924),
                    Integer.valueOf(116927),
                    Integer.valueOf(116929),
                    Integer.valueOf(116930),
                    Integer.valueOf(116932),
                    Integer.valueOf(116934),
                    Integer.valueOf(116936),
                    Integer.valueOf(116938),
                    Integer.valueOf(116940),
                    Integer.valueOf(116942),
                    Integer.valueOf(116944),
                    Integer.valueOf(116951),
                    Integer.valueOf(323),
                    Integer.valueOf(10567),
                    Integer.valueOf(10617),
                    Integer.valueOf(36944),
                    Integer.valueOf(59377),
                    Integer.valueOf(59378),
                    Integer.valueOf(59380),
                    Integer.valueOf(59381),
                    Integer.valueOf(59383),
                    Integer.valueOf(59386),
                    Integer.valueOf(59387),
                    Integer.valueOf(59391),
                    Integer.valueOf(59392),
                    Integer.valueOf(59393),
                    Integer.valueOf(59395),
                    Integer.valueOf(59397),
                    Integer.valueOf(59399),
                    Integer.valueOf(59403),
                    Integer.valueOf(59404),
                    Integer.valueOf(59405),
                    Integer.valueOf(59407),
                    Integer.valueOf(59409),
                    Integer.valueOf(59413),
                    Integer.valueOf(59414),
                    Integer.valueOf(59415),
                    Integer.valueOf(59417),
                    Integer.valueOf(59421),
                    Integer.valueOf(59422),
                    Integer.valueOf(59423),
                    Integer.valueOf(59425),
                    Integer.valueOf(59426),
                    Integer.valueOf(59428),
                    Integer.valueOf(59430),
                    Integer.valueOf(59433),
                    Integer.valueOf(59437),
                    Integer.valueOf(59438),
                    Integer.valueOf(59441),
                    Integer.valueOf(59442),
                    Integer.valueOf(59443),
                    Integer.valueOf(59445),
                    Integer.valueOf(59447),
                    Integer.valueOf(59451),
                    Integer.valueOf(59453),
                    Integer.valueOf(59454),
                    Integer.valueOf(59455),
                    Integer.valueOf(59457),
                    Integer.valueOf(59459),
                    Integer.valueOf(59461),
                    Integer.valueOf(59465),
                    Integer.valueOf(59466),
                    Integer.valueOf(59467),
                    Integer.valueOf(59469),
                    Integer.valueOf(9901),
                    Integer.valueOf(9902),
                    Integer.valueOf(9903),
                    Integer.valueOf(9904),
                    Integer.valueOf(9905),
                    Integer.valueOf(9906),
                    Integer.valueOf(9907),
                    Integer.valueOf(9908),
                    Integer.valueOf(9909),
                    Integer.valueOf(9910),
                    Integer.valueOf(25423),
                    Integer.valueOf(38670),
                    Integer.valueOf(111022),
                    Integer.valueOf(111025),
                    Integer.valueOf(111028),
                    Integer.valueOf(111030),
                    Integer.valueOf(111031),
                    Integer.valueOf(111032),
                    Integer.valueOf(111034),
                    Integer.valueOf(111036),
                    Integer.valueOf(111038),
                    Integer.valueOf(111040),
                    Integer.valueOf(111042),
                    Integer.valueOf(111044),
                    Integer.valueOf(111046),
                    Integer.valueOf(111048),
                    Integer.valueOf(111050),
                    Integer.valueOf(111054),
                    Integer.valueOf(111055),
                    Integer.valueOf(111057),
                    Integer.valueOf(111059),
                    Integer.valueOf(111061),
                    Integer.valueOf(111063),
                    Integer.valueOf(111065),
                    Integer.valueOf(111067),
                    Integer.valueOf(9428),
                    Integer.valueOf(9434),
                    Integer.valueOf(9439),
                    Integer.valueOf(9463),
                    Integer.valueOf(9473),
                    Integer.valueOf(9479),
                    Integer.valueOf(9487),
                    Integer.valueOf(32380),
                    Integer.valueOf(117118),
                    Integer.valueOf(117119))));
            // HEALTHCARE starts with 9512. It shares 19095 with PEOPLE, 31216 and 113932 with
            // HOUSEHOLD, 37764 and 123857 with BEAUTY, 67232 with BABY and 67233 with FOOD, so
            // each of these codes appears under more than one key.
            categoryIds.put(AllIconCategory.HEALTHCARE, new LinkedHashSet(Arrays.asList(
                    Integer.valueOf(9512),
                    Integer.valueOf(9523),
                    Integer.valueOf(9567),
                    Integer.valueOf(10565),
                    Integer.valueOf(25219),
                    Integer.valueOf(36045),
                    Integer.valueOf(40788),
                    Integer.valueOf(58830),
                    Integer.valueOf(58832),
                    Integer.valueOf(58834),
                    Integer.valueOf(58837),
                    Integer.valueOf(58839),
                    Integer.valueOf(65565),
                    Integer.valueOf(66166),
                    Integer.valueOf(103),
                    Integer.valueOf(104),
                    Integer.valueOf(185),
                    Integer.valueOf(220),
                    Integer.valueOf(8585),
                    Integer.valueOf(9517),
                    Integer.valueOf(9545),
                    Integer.valueOf(9553),
                    Integer.valueOf(9565),
                    Integer.valueOf(35588),
                    Integer.valueOf(38895),
                    Integer.valueOf(38937),
                    Integer.valueOf(96794),
                    Integer.valueOf(64),
                    Integer.valueOf(9521),
                    Integer.valueOf(9536),
                    Integer.valueOf(18854),
                    Integer.valueOf(33298),
                    Integer.valueOf(60339),
                    Integer.valueOf(248),
                    Integer.valueOf(304),
                    Integer.valueOf(9510),
                    Integer.valueOf(9515),
                    Integer.valueOf(9529),
                    Integer.valueOf(9532),
                    Integer.valueOf(9534),
                    Integer.valueOf(9535),
                    Integer.valueOf(19095),
                    Integer.valueOf(302),
                    Integer.valueOf(9498),
                    Integer.valueOf(9552),
                    Integer.valueOf(9568),
                    Integer.valueOf(20602),
                    Integer.valueOf(20644),
                    Integer.valueOf(117442),
                    Integer.valueOf(168),
                    Integer.valueOf(9544),
                    Integer.valueOf(9547),
                    Integer.valueOf(9569),
                    Integer.valueOf(119977),
                    Integer.valueOf(9497),
                    Integer.valueOf(9514),
                    Integer.valueOf(9522),
                    Integer.valueOf(60353),
                    Integer.valueOf(69242),
                    Integer.valueOf(69244),
                    Integer.valueOf(69245),
                    Integer.valueOf(69248),
                    Integer.valueOf(69249),
                    Integer.valueOf(69251),
                    Integer.valueOf(311),
                    Integer.valueOf(9533),
                    Integer.valueOf(9570),
                    Integer.valueOf(113931),
                    Integer.valueOf(113932),
                    Integer.valueOf(122886),
                    Integer.valueOf(9508),
                    Integer.valueOf(9541),
                    Integer.valueOf(122603),
                    Integer.valueOf(8997),
                    Integer.valueOf(31216),
                    Integer.valueOf(37764),
                    Integer.valueOf(41022),
                    Integer.valueOf(55445),
                    Integer.valueOf(56733),
                    Integer.valueOf(67232),
                    Integer.valueOf(67233),
                    Integer.valueOf(123857))));
            // MESSAGING starts with 2951. The run from 8958 to 9002 near the end matches codes in
            // PEOPLE, 123857 is shared with HEALTHCARE and BEAUTY, and 10287, 11223 and 37975 are
            // shared with SOCIAL_MEDIA.
            categoryIds.put(AllIconCategory.MESSAGING, new LinkedHashSet(Arrays.asList(
                    Integer.valueOf(2951),
                    Integer.valueOf(7838),
                    Integer.valueOf(7859),
                    Integer.valueOf(15940),
                    Integer.valueOf(24448),
                    Integer.valueOf(43440),
                    Integer.valueOf(123755),
                    Integer.valueOf(305),
                    Integer.valueOf(8543),
                    Integer.valueOf(123845),
                    Integer.valueOf(124379),
                    Integer.valueOf(124385),
                    Integer.valueOf(53),
                    Integer.valueOf(157),
                    Integer.valueOf(7856),
                    Integer.valueOf(37975),
                    Integer.valueOf(39120),
                    Integer.valueOf(58306),
                    Integer.valueOf(77574),
                    Integer.valueOf(18626),
                    Integer.valueOf(7879),
                    Integer.valueOf(8098),
                    Integer.valueOf(12627),
                    Integer.valueOf(7874),
                    Integer.valueOf(11322),
                    Integer.valueOf(12620),
                    Integer.valueOf(12621),
                    Integer.valueOf(12629),
                    Integer.valueOf(12630),
                    Integer.valueOf(38968),
                    Integer.valueOf(38970),
                    Integer.valueOf(53435),
                    Integer.valueOf(61643),
                    Integer.valueOf(123775),
                    Integer.valueOf(225),
                    Integer.valueOf(7867),
                    Integer.valueOf(7875),
                    Integer.valueOf(177),
                    Integer.valueOf(333),
                    Integer.valueOf(2920),
                    Integer.valueOf(8958),
                    Integer.valueOf(8961),
                    Integer.valueOf(8963),
                    Integer.valueOf(8974),
                    Integer.valueOf(8979),
                    Integer.valueOf(8987),
                    Integer.valueOf(8988),
                    Integer.valueOf(8994),
                    Integer.valueOf(8999),
                    Integer.valueOf(9000),
                    Integer.valueOf(9002),
                    Integer.valueOf(10287),
                    Integer.valueOf(10530),
                    Integer.valueOf(11223),
                    Integer.valueOf(11781),
                    Integer.valueOf(39121),
                    Integer.valueOf(55447),
                    Integer.valueOf(123524),
                    Integer.valueOf(123857),
                    Integer.valueOf(124082))));
            // PEOPLE lists 7819, 7821 and 52883 twice. 7819 and 7821 stay after 7710, so near the
            // end 7736 is followed directly by 8951. 52883 stays after 52252, so later 41022 is
            // followed by 54523. The age-group codes from 37164 to 37186 come right after the
            // opening 35735.
            categoryIds.put(AllIconCategory.PEOPLE, new LinkedHashSet(Arrays.asList(
                    Integer.valueOf(35735),
                    Integer.valueOf(37164),
                    Integer.valueOf(37166),
                    Integer.valueOf(37169),
                    Integer.valueOf(37170),
                    Integer.valueOf(37174),
                    Integer.valueOf(37175),
                    Integer.valueOf(37176),
                    Integer.valueOf(37178),
                    Integer.valueOf(37179),
                    Integer.valueOf(37181),
                    Integer.valueOf(37185),
                    Integer.valueOf(37186),
                    Integer.valueOf(94),
                    Integer.valueOf(14736),
                    Integer.valueOf(60390),
                    Integer.valueOf(123955),
                    Integer.valueOf(196),
                    Integer.valueOf(197),
                    Integer.valueOf(7696),
                    Integer.valueOf(7702),
                    Integer.valueOf(7710),
                    Integer.valueOf(7819),
                    Integer.valueOf(7821),
                    Integer.valueOf(8949),
                    Integer.valueOf(8981),
                    Integer.valueOf(11780),
                    Integer.valueOf(31013),
                    Integer.valueOf(57),
                    Integer.valueOf(61906),
                    Integer.valueOf(30632),
                    Integer.valueOf(37722),
                    Integer.valueOf(112334),
                    Integer.valueOf(32381),
                    Integer.valueOf(32384),
                    Integer.valueOf(41227),
                    Integer.valueOf(41230),
                    Integer.valueOf(121128),
                    Integer.valueOf(177),
                    Integer.valueOf(7712),
                    Integer.valueOf(7714),
                    Integer.valueOf(8958),
                    Integer.valueOf(8961),
                    Integer.valueOf(8963),
                    Integer.valueOf(8974),
                    Integer.valueOf(8979),
                    Integer.valueOf(8987),
                    Integer.valueOf(8988),
                    Integer.valueOf(8992),
                    Integer.valueOf(8994),
                    Integer.valueOf(8999),
                    Integer.valueOf(9002),
                    Integer.valueOf(9033),
                    Integer.valueOf(10530),
                    Integer.valueOf(14863),
                    Integer.valueOf(18902),
                    Integer.valueOf(24762),
                    Integer.valueOf(36532),
                    Integer.valueOf(36938),
                    Integer.valueOf(36939),
                    Integer.valueOf(40236),
                    Integer.valueOf(41086),
                    Integer.valueOf(46204),
                    Integer.valueOf(53421),
                    Integer.valueOf(55462),
                    Integer.valueOf(55463),
                    Integer.valueOf(56284),
                    Integer.valueOf(58018),
                    Integer.valueOf(58020),
                    Integer.valueOf(62898),
                    Integer.valueOf(64470),
                    Integer.valueOf(68471),
                    Integer.valueOf(107040),
                    Integer.valueOf(112652),
                    Integer.valueOf(121466),
                    Integer.valueOf(122532),
                    Integer.valueOf(123524),
                    Integer.valueOf(124082),
                    Integer.valueOf(8942),
                    Integer.valueOf(8956),
                    Integer.valueOf(8965),
                    Integer.valueOf(8967),
                    Integer.valueOf(8969),
                    Integer.valueOf(8984),
                    Integer.valueOf(8985),
                    Integer.valueOf(8997),
                    Integer.valueOf(9000),
                    Integer.valueOf(10528),
                    Integer.valueOf(11777),
                    Integer.valueOf(11781),
                    Integer.valueOf(12434),
                    Integer.valueOf(17878),
                    Integer.valueOf(24764),
                    Integer.valueOf(25325),
                    Integer.valueOf(25360),
                    Integer.valueOf(35803),
                    Integer.valueOf(37304),
                    Integer.valueOf(37723),
                    Integer.valueOf(38834),
                    Integer.valueOf(39121),
                    Integer.valueOf(40323),
                    Integer.valueOf(40660),
                    Integer.valueOf(41271),
                    Integer.valueOf(41501),
                    Integer.valueOf(45644),
                    Integer.valueOf(52252),
                    Integer.valueOf(52883),
                    Integer.valueOf(53425),
                    Integer.valueOf(55445),
                    Integer.valueOf(55446),
                    Integer.valueOf(55447),
                    Integer.valueOf(55450),
                    Integer.valueOf(55654),
                    Integer.valueOf(62776),
                    Integer.valueOf(63385),
                    Integer.valueOf(63387),
                    Integer.valueOf(63575),
                    Integer.valueOf(86783),
                    Integer.valueOf(113689),
                    Integer.valueOf(113792),
                    Integer.valueOf(123505),
                    Integer.valueOf(123507),
                    Integer.valueOf(123577),
                    Integer.valueOf(4),
                    Integer.valueOf(21),
                    Integer.valueOf(41),
                    Integer.valueOf(7736),
                    Integer.valueOf(7819),
                    Integer.valueOf(7821),
                    Integer.valueOf(8951),
                    Integer.valueOf(10021),
                    Integer.valueOf(10375),
                    Integer.valueOf(11214),
                    Integer.valueOf(11218),
                    Integer.valueOf(11220),
                    Integer.valueOf(11226),
                    Integer.valueOf(11267),
                    Integer.valueOf(18899),
                    Integer.valueOf(19095),
                    Integer.valueOf(20441),
                    Integer.valueOf(21829),
                    Integer.valueOf(21830),
                    Integer.valueOf(25103),
                    Integer.valueOf(32012),
                    Integer.valueOf(33794),
                    Integer.valueOf(35591),
                    Integer.valueOf(36172),
                    Integer.valueOf(37870),
                    Integer.valueOf(41022),
                    Integer.valueOf(52883),
                    Integer.valueOf(54523),
                    Integer.valueOf(62880),
                    Integer.valueOf(67227),
                    Integer.valueOf(82444),
                    Integer.valueOf(123784))));
            // BEAUTY starts with 24616 and ends with 123857, which HEALTHCARE and MESSAGING also
            // hold. 69240 here also sits in CLOTHING and SHOPPING, and 10348 and 108845 in
            // HOUSEHOLD.
            categoryIds.put(AllIconCategory.BEAUTY, new LinkedHashSet(Arrays.asList(
                    Integer.valueOf(24616),
                    Integer.valueOf(61334),
                    Integer.valueOf(80262),
                    Integer.valueOf(80269),
                    Integer.valueOf(284),
                    Integer.valueOf(22992),
                    Integer.valueOf(23037),
                    Integer.valueOf(37764),
                    Integer.valueOf(7),
                    Integer.valueOf(8),
                    Integer.valueOf(10344),
                    Integer.valueOf(10347),
                    Integer.valueOf(10351),
                    Integer.valueOf(10363),
                    Integer.valueOf(10366),
                    Integer.valueOf(81920),
                    Integer.valueOf(54),
                    Integer.valueOf(110),
                    Integer.valueOf(202),
                    Integer.valueOf(10345),
                    Integer.valueOf(10353),
                    Integer.valueOf(10358),
                    Integer.valueOf(10360),
                    Integer.valueOf(10524),
                    Integer.valueOf(16176),
                    Integer.valueOf(20854),
                    Integer.valueOf(20855),
                    Integer.valueOf(25832),
                    Integer.valueOf(60604),
                    Integer.valueOf(78618),
                    Integer.valueOf(25358),
                    Integer.valueOf(35514),
                    Integer.valueOf(35593),
                    Integer.valueOf(279),
                    Integer.valueOf(18144),
                    Integer.valueOf(61338),
                    Integer.valueOf(10346),
                    Integer.valueOf(10361),
                    Integer.valueOf(303),
                    Integer.valueOf(10348),
                    Integer.valueOf(10357),
                    Integer.valueOf(69240),
                    Integer.valueOf(108845),
                    Integer.valueOf(117280),
                    Integer.valueOf(123857))));
            // SCIENCE repeats the codes 9428, 9434, 9439, 9463, 9473, 9479, 9487 and 32380 that
            // close ALPHABET_AND_NUMBERS. It also holds 165 from WEATHER, 9116 from INDUSTRY,
            // 84484 from SPORTS and 123789 from BUSINESS.
            categoryIds.put(AllIconCategory.SCIENCE, new LinkedHashSet(Arrays.asList(
                    Integer.valueOf(77),
                    Integer.valueOf(9442),
                    Integer.valueOf(9471),
                    Integer.valueOf(9493),
                    Integer.valueOf(159),
                    Integer.valueOf(206),
                    Integer.valueOf(9440),
                    Integer.valueOf(9448),
                    Integer.valueOf(9452),
                    Integer.valueOf(9475),
                    Integer.valueOf(19099),
                    Integer.valueOf(19715),
                    Integer.valueOf(41273),
                    Integer.valueOf(47442),
                    Integer.valueOf(12),
                    Integer.valueOf(145),
                    Integer.valueOf(35191),
                    Integer.valueOf(38390),
                    Integer.valueOf(38854),
                    Integer.valueOf(22),
                    Integer.valueOf(86),
                    Integer.valueOf(250),
                    Integer.valueOf(7719),
                    Integer.valueOf(9469),
                    Integer.valueOf(9486),
                    Integer.valueOf(11225),
                    Integer.valueOf(18899),
                    Integer.valueOf(20116),
                    Integer.valueOf(20117),
                    Integer.valueOf(25402),
                    Integer.valueOf(69318),
                    Integer.valueOf(84484),
                    Integer.valueOf(120038),
                    Integer.valueOf(123789),
                    Integer.valueOf(9450),
                    Integer.valueOf(9470),
                    Integer.valueOf(12622),
                    Integer.valueOf(9480),
                    Integer.valueOf(9482),
                    Integer.valueOf(11215),
                    Integer.valueOf(9429),
                    Integer.valueOf(9432),
                    Integer.valueOf(9433),
                    Integer.valueOf(9438),
                    Integer.valueOf(9441),
                    Integer.valueOf(9443),
                    Integer.valueOf(9444),
                    Integer.valueOf(9445),
                    Integer.valueOf(9451),
                    Integer.valueOf(9457),
                    Integer.valueOf(9462),
                    Integer.valueOf(9474),
                    Integer.valueOf(9476),
                    Integer.valueOf(9494),
                    Integer.valueOf(15099),
                    Integer.valueOf(37783),
                    Integer.valueOf(37784),
                    Integer.valueOf(122970),
                    Integer.valueOf(165),
                    Integer.valueOf(9116),
                    Integer.valueOf(9428),
                    Integer.valueOf(9434),
                    Integer.valueOf(9439),
                    Integer.valueOf(9463),
                    Integer.valueOf(9473),
                    Integer.valueOf(9479),
                    Integer.valueOf(9487),
                    Integer.valueOf(10739),
                    Integer.valueOf(11497),
                    Integer.valueOf(32380),
                    Integer.valueOf(38834),
                    Integer.valueOf(40323),
                    Integer.valueOf(53421))));
            // DRINKS starts with 26 and shares 10, 26, 27, 92, 176, 200, 203, 204 and 359 with the
            // popular FOOD_AND_DRINK group. 26401 and 102414 are also in HOUSEHOLD.
            categoryIds.put(AllIconCategory.DRINKS, new LinkedHashSet(Arrays.asList(
                    Integer.valueOf(26),
                    Integer.valueOf(92),
                    Integer.valueOf(8336),
                    Integer.valueOf(35909),
                    Integer.valueOf(54108),
                    Integer.valueOf(54268),
                    Integer.valueOf(8344),
                    Integer.valueOf(10716),
                    Integer.valueOf(27),
                    Integer.valueOf(200),
                    Integer.valueOf(8415),
                    Integer.valueOf(26398),
                    Integer.valueOf(26400),
                    Integer.valueOf(26401),
                    Integer.valueOf(38816),
                    Integer.valueOf(42093),
                    Integer.valueOf(102414),
                    Integer.valueOf(10),
                    Integer.valueOf(8331),
                    Integer.valueOf(8341),
                    Integer.valueOf(26113),
                    Integer.valueOf(55916),
                    Integer.valueOf(176),
                    Integer.valueOf(203),
                    Integer.valueOf(204),
                    Integer.valueOf(353),
                    Integer.valueOf(359),
                    Integer.valueOf(9889),
                    Integer.valueOf(12696),
                    Integer.valueOf(21606),
                    Integer.valueOf(21696),
                    Integer.valueOf(26399))));
            // GAMING writes 10498, 10556, 10562, 16731, 16732, 37833 and 38919 twice. The second
            // copies near the end are skipped, so after 314 the set continues with 25520. The
            // closing pair 117103 and 117107 matches the end of ANIMALS.
            categoryIds.put(AllIconCategory.GAMING, new LinkedHashSet(Arrays.asList(
                    Integer.valueOf(10279),
                    Integer.valueOf(10280),
                    Integer.valueOf(10284),
                    Integer.valueOf(39681),
                    Integer.valueOf(10539),
                    Integer.valueOf(10550),
                    Integer.valueOf(10498),
                    Integer.valueOf(16731),
                    Integer.valueOf(16732),
                    Integer.valueOf(19579),
                    Integer.valueOf(30),
                    Integer.valueOf(19),
                    Integer.valueOf(306),
                    Integer.valueOf(10282),
                    Integer.valueOf(10283),
                    Integer.valueOf(10286),
                    Integer.valueOf(10293),
                    Integer.valueOf(30220),
                    Integer.valueOf(10562),
                    Integer.valueOf(37833),
                    Integer.valueOf(38919),
                    Integer.valueOf(209),
                    Integer.valueOf(10288),
                    Integer.valueOf(10289),
                    Integer.valueOf(10290),
                    Integer.valueOf(10298),
                    Integer.valueOf(10302),
                    Integer.valueOf(287),
                    Integer.valueOf(37053),
                    Integer.valueOf(37287),
                    Integer.valueOf(37288),
                    Integer.valueOf(121581),
                    Integer.valueOf(39938),
                    Integer.valueOf(49777),
                    Integer.valueOf(37),
                    Integer.valueOf(10299),
                    Integer.valueOf(10538),
                    Integer.valueOf(10542),
                    Integer.valueOf(15771),
                    Integer.valueOf(15943),
                    Integer.valueOf(10556),
                    Integer.valueOf(10276),
                    Integer.valueOf(10281),
                    Integer.valueOf(10287),
                    Integer.valueOf(10301),
                    Integer.valueOf(10304),
                    Integer.valueOf(212),
                    Integer.valueOf(314),
                    Integer.valueOf(10498),
                    Integer.valueOf(10556),
                    Integer.valueOf(10562),
                    Integer.valueOf(16731),
                    Integer.valueOf(16732),
                    Integer.valueOf(25520),
                    Integer.valueOf(25521),
                    Integer.valueOf(36938),
                    Integer.valueOf(36939),
                    Integer.valueOf(37833),
                    Integer.valueOf(38090),
                    Integer.valueOf(38919),
                    Integer.valueOf(117103),
                    Integer.valueOf(117107))));
            // MUSIC writes 74353 twice, once after 85679 and once last. Only the first copy
            // counts, so the set ends with 60357. 8669 also sits in CITY_AND_NATURE, 8312 in
            // COMPUTER and 48 in TRAVEL.
            categoryIds.put(AllIconCategory.MUSIC, new LinkedHashSet(Arrays.asList(
                    Integer.valueOf(180),
                    Integer.valueOf(224),
                    Integer.valueOf(11076),
                    Integer.valueOf(11662),
                    Integer.valueOf(11663),
                    Integer.valueOf(223),
                    Integer.valueOf(30890),
                    Integer.valueOf(41107),
                    Integer.valueOf(85679),
                    Integer.valueOf(74353),
                    Integer.valueOf(309),
                    Integer.valueOf(9397),
                    Integer.valueOf(10212),
                    Integer.valueOf(21711),
                    Integer.valueOf(37629),
                    Integer.valueOf(37668),
                    Integer.valueOf(76892),
                    Integer.valueOf(61),
                    Integer.valueOf(181),
                    Integer.valueOf(288),
                    Integer.valueOf(9391),
                    Integer.valueOf(9407),
                    Integer.valueOf(9622),
                    Integer.valueOf(86673),
                    Integer.valueOf(9396),
                    Integer.valueOf(9404),
                    Integer.valueOf(9413),
                    Integer.valueOf(9424),
                    Integer.valueOf(86607),
                    Integer.valueOf(48),
                    Integer.valueOf(9392),
                    Integer.valueOf(9401),
                    Integer.valueOf(9398),
                    Integer.valueOf(30889),
                    Integer.valueOf(92005),
                    Integer.valueOf(60),
                    Integer.valueOf(38),
                    Integer.valueOf(339),
                    Integer.valueOf(9416),
                    Integer.valueOf(9426),
                    Integer.valueOf(86674),
                    Integer.valueOf(87745),
                    Integer.valueOf(8312),
                    Integer.valueOf(8669),
                    Integer.valueOf(46321),
                    Integer.valueOf(60357),
                    Integer.valueOf(74353))));
            // PLANTS starts with 8348, which FOOD also lists. Many codes in the long tail, such as
            // 12601, 15938 and 16828, are FOOD codes as well. 10088, 10116, 10120 and 10122 are
            // shared with DIY.
            categoryIds.put(AllIconCategory.PLANTS, new LinkedHashSet(Arrays.asList(
                    Integer.valueOf(8348),
                    Integer.valueOf(10112),
                    Integer.valueOf(10113),
                    Integer.valueOf(11211),
                    Integer.valueOf(11212),
                    Integer.valueOf(11258),
                    Integer.valueOf(11259),
                    Integer.valueOf(11666),
                    Integer.valueOf(17000),
                    Integer.valueOf(103711),
                    Integer.valueOf(10094),
                    Integer.valueOf(10096),
                    Integer.valueOf(10114),
                    Integer.valueOf(10121),
                    Integer.valueOf(35926),
                    Integer.valueOf(87826),
                    Integer.valueOf(10126),
                    Integer.valueOf(31947),
                    Integer.valueOf(37560),
                    Integer.valueOf(57436),
                    Integer.valueOf(10109),
                    Integer.valueOf(10694),
                    Integer.valueOf(11257),
                    Integer.valueOf(11312),
                    Integer.valueOf(11368),
                    Integer.valueOf(16999),
                    Integer.valueOf(10087),
                    Integer.valueOf(10091),
                    Integer.valueOf(10093),
                    Integer.valueOf(10098),
                    Integer.valueOf(10117),
                    Integer.valueOf(32721),
                    Integer.valueOf(37044),
                    Integer.valueOf(68965),
                    Integer.valueOf(47),
                    Integer.valueOf(10097),
                    Integer.valueOf(11210),
                    Integer.valueOf(10090),
                    Integer.valueOf(10107),
                    Integer.valueOf(36),
                    Integer.valueOf(121),
                    Integer.valueOf(10731),
                    Integer.valueOf(10111),
                    Integer.valueOf(215),
                    Integer.valueOf(10092),
                    Integer.valueOf(10103),
                    Integer.valueOf(10118),
                    Integer.valueOf(10119),
                    Integer.valueOf(194),
                    Integer.valueOf(195),
                    Integer.valueOf(284),
                    Integer.valueOf(306),
                    Integer.valueOf(8387),
                    Integer.valueOf(8405),
                    Integer.valueOf(8929),
                    Integer.valueOf(8984),
                    Integer.valueOf(10005),
                    Integer.valueOf(10011),
                    Integer.valueOf(10088),
                    Integer.valueOf(10095),
                    Integer.valueOf(10116),
                    Integer.valueOf(10120),
                    Integer.valueOf(10122),
                    Integer.valueOf(10282),
                    Integer.valueOf(10392),
                    Integer.valueOf(12601),
                    Integer.valueOf(15938),
                    Integer.valueOf(16828),
                    Integer.valueOf(16829),
                    Integer.valueOf(16830),
                    Integer.valueOf(16893),
                    Integer.valueOf(16919),
                    Integer.valueOf(16920),
                    Integer.valueOf(17955),
                    Integer.valueOf(18952),
                    Integer.valueOf(18953),
                    Integer.valueOf(19018),
                    Integer.valueOf(19189),
                    Integer.valueOf(19519),
                    Integer.valueOf(19520),
                    Integer.valueOf(19521),
                    Integer.valueOf(20107),
                    Integer.valueOf(20108),
                    Integer.valueOf(20109),
                    Integer.valueOf(57434),
                    Integer.valueOf(58559),
                    Integer.valueOf(62101),
                    Integer.valueOf(117097))));
            // ARROWS starts with 318 to 321, which the popular SYMBOLS group also lists along with
            // 227 and 228. 8144 and 8161 at the end are shared with COMPUTER.
            categoryIds.put(AllIconCategory.ARROWS, new LinkedHashSet(Arrays.asList(
                    Integer.valueOf(318),
                    Integer.valueOf(319),
                    Integer.valueOf(320),
                    Integer.valueOf(321),
                    Integer.valueOf(37319),
                    Integer.valueOf(37320),
                    Integer.valueOf(37321),
                    Integer.valueOf(37322),
                    Integer.valueOf(44296),
                    Integer.valueOf(7790),
                    Integer.valueOf(7796),
                    Integer.valueOf(7803),
                    Integer.valueOf(7807),
                    Integer.valueOf(37348),
                    Integer.valueOf(21890),
                    Integer.valueOf(32445),
                    Integer.valueOf(12602),
                    Integer.valueOf(26140),
                    Integer.valueOf(26141),
                    Integer.valueOf(26146),
                    Integer.valueOf(26147),
                    Integer.valueOf(39788),
                    Integer.valueOf(39789),
                    Integer.valueOf(39790),
                    Integer.valueOf(39792),
                    Integer.valueOf(227),
                    Integer.valueOf(228),
                    Integer.valueOf(7788),
                    Integer.valueOf(7792),
                    Integer.valueOf(7795),
                    Integer.valueOf(7799),
                    Integer.valueOf(7849),
                    Integer.valueOf(39786),
                    Integer.valueOf(39787),
                    Integer.valueOf(40217),
                    Integer.valueOf(8144),
                    Integer.valueOf(8161))));
            // HANDS lists 37612 twice, so the second copy after 33479 is skipped and 38074 follows
            // 33479. The sign-language run from 116881 matches the one in ALPHABET_AND_NUMBERS,
            // and 360 ties this set to the popular ACTIVITY group.
            categoryIds.put(AllIconCategory.HANDS, new LinkedHashSet(Arrays.asList(
                    Integer.valueOf(216),
                    Integer.valueOf(289),
                    Integer.valueOf(290),
                    Integer.valueOf(292),
                    Integer.valueOf(360),
                    Integer.valueOf(10267),
                    Integer.valueOf(10268),
                    Integer.valueOf(10269),
                    Integer.valueOf(10270),
                    Integer.valueOf(10271),
                    Integer.valueOf(10272),
                    Integer.valueOf(10273),
                    Integer.valueOf(10788),
                    Integer.valueOf(15216),
                    Integer.valueOf(16001),
                    Integer.valueOf(16500),
                    Integer.valueOf(16557),
                    Integer.valueOf(24364),
                    Integer.valueOf(32209),
                    Integer.valueOf(37603),
                    Integer.valueOf(37604),
                    Integer.valueOf(37605),
                    Integer.valueOf(37606),
                    Integer.valueOf(37613),
                    Integer.valueOf(37969),
                    Integer.valueOf(39006),
                    Integer.valueOf(41456),
                    Integer.valueOf(41458),
                    Integer.valueOf(42646),
                    Integer.valueOf(48859),
                    Integer.valueOf(52210),
                    Integer.valueOf(53423),
                    Integer.valueOf(56252),
                    Integer.valueOf(86528),
                    Integer.valueOf(86691),
                    Integer.valueOf(106750),
                    Integer.valueOf(119979),
                    Integer.valueOf(122971),
                    Integer.valueOf(8931),
                    Integer.valueOf(37612),
                    Integer.valueOf(213),
                    Integer.valueOf(9515),
                    Integer.valueOf(21605),
                    Integer.valueOf(23895),
                    Integer.valueOf(33479),
                    Integer.valueOf(37612),
                    Integer.valueOf(38074),
                    Integer.valueOf(116881),
                    Integer.valueOf(116883),
                    Integer.valueOf(116884),
                    Integer.valueOf(116887),
                    Integer.valueOf(116889),
                    Integer.valueOf(116905),
                    Integer.valueOf(116906),
                    Integer.valueOf(116908),
                    Integer.valueOf(116910),
                    Integer.valueOf(116913),
                    Integer.valueOf(116915),
                    Integer.valueOf(116916),
                    Integer.valueOf(116919),
                    Integer.valueOf(116922),
                    Integer.valueOf(116924),
                    Integer.valueOf(116927),
                    Integer.valueOf(116929),
                    Integer.valueOf(116930),
                    Integer.valueOf(116932),
                    Integer.valueOf(116934),
                    Integer.valueOf(116936),
                    Integer.valueOf(116938),
                    Integer.valueOf(116940),
                    Integer.valueOf(116942),
                    Integer.valueOf(116944),
                    Integer.valueOf(116951))));
            // HOLIDAYS lists 117 twice. It stays after 31946 and the later copy is skipped, so
            // 39568 is followed by 11596. Its first code, 119, is also the first code of the
            // popular HOLIDAYS group.
            categoryIds.put(AllIconCategory.HOLIDAYS, new LinkedHashSet(Arrays.asList(
                    Integer.valueOf(119),
                    Integer.valueOf(120),
                    Integer.valueOf(124),
                    Integer.valueOf(128),
                    Integer.valueOf(307),
                    Integer.valueOf(334),
                    Integer.valueOf(10132),
                    Integer.valueOf(10133),
                    Integer.valueOf(10145),
                    Integer.valueOf(10147),
                    Integer.valueOf(10151),
                    Integer.valueOf(10158),
                    Integer.valueOf(10160),
                    Integer.valueOf(10163),
                    Integer.valueOf(10165),
                    Integer.valueOf(10169),
                    Integer.valueOf(37625),
                    Integer.valueOf(39296),
                    Integer.valueOf(41217),
                    Integer.valueOf(66917),
                    Integer.valueOf(127),
                    Integer.valueOf(132),
                    Integer.valueOf(147),
                    Integer.valueOf(10128),
                    Integer.valueOf(10129),
                    Integer.valueOf(10130),
                    Integer.valueOf(10137),
                    Integer.valueOf(10150),
                    Integer.valueOf(10161),
                    Integer.valueOf(10166),
                    Integer.valueOf(10170),
                    Integer.valueOf(36909),
                    Integer.valueOf(37457),
                    Integer.valueOf(37520),
                    Integer.valueOf(35),
                    Integer.valueOf(131),
                    Integer.valueOf(176),
                    Integer.valueOf(337),
                    Integer.valueOf(10149),
                    Integer.valueOf(10152),
                    Integer.valueOf(10153),
                    Integer.valueOf(10157),
                    Integer.valueOf(31946),
                    Integer.valueOf(117),
                    Integer.valueOf(25379),
                    Integer.valueOf(39552),
                    Integer.valueOf(39554),
                    Integer.valueOf(39566),
                    Integer.valueOf(39555),
                    Integer.valueOf(39558),
                    Integer.valueOf(39560),
                    Integer.valueOf(39565),
                    Integer.valueOf(39568),
                    Integer.valueOf(117),
                    Integer.valueOf(11596),
                    Integer.valueOf(33461),
                    Integer.valueOf(121581),
                    Integer.valueOf(124334))));
            // ASTROLOGY lists 342 and 346 twice. Both keep their first places in the 342 to 349
            // run, so after 10022 the set goes straight to 7856. The codes from 36598 to 36615
            // follow the codes from 9993 to 10032.
            categoryIds.put(AllIconCategory.ASTROLOGY, new LinkedHashSet(Arrays.asList(
                    Integer.valueOf(172),
                    Integer.valueOf(299),
                    Integer.valueOf(9993),
                    Integer.valueOf(10000),
                    Integer.valueOf(10001),
                    Integer.valueOf(10006),
                    Integer.valueOf(10009),
                    Integer.valueOf(10016),
                    Integer.valueOf(10020),
                    Integer.valueOf(10023),
                    Integer.valueOf(10024),
                    Integer.valueOf(10032),
                    Integer.valueOf(36598),
                    Integer.valueOf(36600),
                    Integer.valueOf(36602),
                    Integer.valueOf(36604),
                    Integer.valueOf(36606),
                    Integer.valueOf(36607),
                    Integer.valueOf(36611),
                    Integer.valueOf(36612),
                    Integer.valueOf(36613),
                    Integer.valueOf(36615),
                    Integer.valueOf(130),
                    Integer.valueOf(10005),
                    Integer.valueOf(10011),
                    Integer.valueOf(10027),
                    Integer.valueOf(10021),
                    Integer.valueOf(342),
                    Integer.valueOf(343),
                    Integer.valueOf(344),
                    Integer.valueOf(345),
                    Integer.valueOf(346),
                    Integer.valueOf(347),
                    Integer.valueOf(348),
                    Integer.valueOf(349),
                    Integer.valueOf(54382),
                    Integer.valueOf(9992),
                    Integer.valueOf(9996),
                    Integer.valueOf(9998),
                    Integer.valueOf(9999),
                    Integer.valueOf(10003),
                    Integer.valueOf(10004),
                    Integer.valueOf(10007),
                    Integer.valueOf(10008),
                    Integer.valueOf(10019),
                    Integer.valueOf(10025),
                    Integer.valueOf(10030),
                    Integer.valueOf(10033),
                    Integer.valueOf(9995),
                    Integer.valueOf(10013),
                    Integer.valueOf(10015),
                    Integer.valueOf(10022),
                    Integer.valueOf(342),
                    Integer.valueOf(346),
                    Integer.valueOf(7856),
                    Integer.valueOf(9256))));
            // SOCIAL_MEDIA writes twelve of its codes a second time in the later run: 8808, 8818,
            // 8824, 8831, 11101, 16733, 20383, 36908, 38283, 38692, 62152 and 67875. With those
            // skipped, iteration after 58329 is 53, 335, 10287, 11223, 33479, 37975, 41086 and
            // 77574.
            categoryIds.put(AllIconCategory.SOCIAL_MEDIA, new LinkedHashSet(Arrays.asList(
                    Integer.valueOf(8808),
                    Integer.valueOf(8818),
                    Integer.valueOf(8824),
                    Integer.valueOf(8831),
                    Integer.valueOf(38692),
                    Integer.valueOf(62152),
                    Integer.valueOf(67875),
                    Integer.valueOf(60440),
                    Integer.valueOf(60442),
                    Integer.valueOf(60444),
                    Integer.valueOf(60446),
                    Integer.valueOf(60448),
                    Integer.valueOf(60450),
                    Integer.valueOf(60452),
                    Integer.valueOf(60454),
                    Integer.valueOf(60455),
                    Integer.valueOf(60458),
                    Integer.valueOf(36908),
                    Integer.valueOf(16733),
                    Integer.valueOf(20383),
                    Integer.valueOf(38283),
                    Integer.valueOf(11101),
                    Integer.valueOf(58329),
                    Integer.valueOf(53),
                    Integer.valueOf(335),
                    Integer.valueOf(8808),
                    Integer.valueOf(8818),
                    Integer.valueOf(8824),
                    Integer.valueOf(8831),
                    Integer.valueOf(10287),
                    Integer.valueOf(11101),
                    Integer.valueOf(11223),
                    Integer.valueOf(16733),
                    Integer.valueOf(20383),
                    Integer.valueOf(33479),
                    Integer.valueOf(36908),
                    Integer.valueOf(37975),
                    Integer.valueOf(38283),
                    Integer.valueOf(38692),
                    Integer.valueOf(41086),
                    Integer.valueOf(62152),
                    Integer.valueOf(67875),
                    Integer.valueOf(77574))));
            // PHOTO_AND_VIDEO is short and has no repeated value. 21919 is also in TRANSPORT, 28,
            // 39 and 143 are in the popular OBJECTS group, and 23 and 52 are in the popular NATURE
            // group.
            categoryIds.put(AllIconCategory.PHOTO_AND_VIDEO, new LinkedHashSet(Arrays.asList(
                    Integer.valueOf(143),
                    Integer.valueOf(9010),
                    Integer.valueOf(11139),
                    Integer.valueOf(39),
                    Integer.valueOf(16421),
                    Integer.valueOf(28),
                    Integer.valueOf(7211),
                    Integer.valueOf(7326),
                    Integer.valueOf(2724),
                    Integer.valueOf(8651),
                    Integer.valueOf(2891),
                    Integer.valueOf(21919),
                    Integer.valueOf(37715),
                    Integer.valueOf(23),
                    Integer.valueOf(52),
                    Integer.valueOf(9013))));
            // SHOPPING has a second run that repeats much of the first: 123, 134, 135, 144, 221,
            // 7971, 7977, 7979, 7991, 8384, 12428, 22185, 25209, 78230 and 118605 recur, and 68
            // and 69 are written twice back to back. Keeping only first occurrences, the set ends
            // 68, 69, 87, 322, 9418, 11158, 12664, 57927, 122982.
            categoryIds.put(AllIconCategory.SHOPPING, new LinkedHashSet(Arrays.asList(
                    Integer.valueOf(25209),
                    Integer.valueOf(78230),
                    Integer.valueOf(123),
                    Integer.valueOf(7776),
                    Integer.valueOf(8285),
                    Integer.valueOf(8372),
                    Integer.valueOf(8398),
                    Integer.valueOf(62484),
                    Integer.valueOf(113620),
                    Integer.valueOf(158),
                    Integer.valueOf(213),
                    Integer.valueOf(8291),
                    Integer.valueOf(8384),
                    Integer.valueOf(12428),
                    Integer.valueOf(35193),
                    Integer.valueOf(37363),
                    Integer.valueOf(40572),
                    Integer.valueOf(69240),
                    Integer.valueOf(25419),
                    Integer.valueOf(135),
                    Integer.valueOf(144),
                    Integer.valueOf(7977),
                    Integer.valueOf(7991),
                    Integer.valueOf(221),
                    Integer.valueOf(134),
                    Integer.valueOf(22185),
                    Integer.valueOf(7979),
                    Integer.valueOf(7971),
                    Integer.valueOf(124126),
                    Integer.valueOf(8286),
                    Integer.valueOf(8382),
                    Integer.valueOf(7992),
                    Integer.valueOf(118605),
                    Integer.valueOf(68),
                    Integer.valueOf(69),
                    Integer.valueOf(68),
                    Integer.valueOf(69),
                    Integer.valueOf(87),
                    Integer.valueOf(123),
                    Integer.valueOf(134),
                    Integer.valueOf(135),
                    Integer.valueOf(144),
                    Integer.valueOf(221),
                    Integer.valueOf(322),
                    Integer.valueOf(7971),
                    Integer.valueOf(7977),
                    Integer.valueOf(7979),
                    Integer.valueOf(7991),
                    Integer.valueOf(8384),
                    Integer.valueOf(9418),
                    Integer.valueOf(11158),
                    Integer.valueOf(12428),
                    Integer.valueOf(12664),
                    Integer.valueOf(22185),
                    Integer.valueOf(25209),
                    Integer.valueOf(57927),
                    Integer.valueOf(78230),
                    Integer.valueOf(118605),
                    Integer.valueOf(122982))));
            // CITY_AND_NATURE starts with 62. It holds 325 to 329 and 351, the same codes the
            // popular GOALS group uses apart from 350, and it shares 1 and 218 with TRANSPORT.
            categoryIds.put(AllIconCategory.CITY_AND_NATURE, new LinkedHashSet(Arrays.asList(
                    Integer.valueOf(62),
                    Integer.valueOf(11523),
                    Integer.valueOf(25151),
                    Integer.valueOf(111425),
                    Integer.valueOf(1),
                    Integer.valueOf(218),
                    Integer.valueOf(8714),
                    Integer.valueOf(10733),
                    Integer.valueOf(35736),
                    Integer.valueOf(36884),
                    Integer.valueOf(117102),
                    Integer.valueOf(10527),
                    Integer.valueOf(10531),
                    Integer.valueOf(33902),
                    Integer.valueOf(35591),
                    Integer.valueOf(140),
                    Integer.valueOf(214),
                    Integer.valueOf(312),
                    Integer.valueOf(8645),
                    Integer.valueOf(8653),
                    Integer.valueOf(8669),
                    Integer.valueOf(8670),
                    Integer.valueOf(8718),
                    Integer.valueOf(8720),
                    Integer.valueOf(15562),
                    Integer.valueOf(15564),
                    Integer.valueOf(15567),
                    Integer.valueOf(15768),
                    Integer.valueOf(15770),
                    Integer.valueOf(19954),
                    Integer.valueOf(25052),
                    Integer.valueOf(25053),
                    Integer.valueOf(26143),
                    Integer.valueOf(26197),
                    Integer.valueOf(32257),
                    Integer.valueOf(38551),
                    Integer.valueOf(39542),
                    Integer.valueOf(55),
                    Integer.valueOf(65),
                    Integer.valueOf(204),
                    Integer.valueOf(8463),
                    Integer.valueOf(12696),
                    Integer.valueOf(37113),
                    Integer.valueOf(20582),
                    Integer.valueOf(142),
                    Integer.valueOf(8682),
                    Integer.valueOf(8688),
                    Integer.valueOf(8704),
                    Integer.valueOf(8732),
                    Integer.valueOf(8749),
                    Integer.valueOf(8793),
                    Integer.valueOf(36918),
                    Integer.valueOf(47281),
                    Integer.valueOf(162),
                    Integer.valueOf(325),
                    Integer.valueOf(326),
                    Integer.valueOf(327),
                    Integer.valueOf(328),
                    Integer.valueOf(329),
                    Integer.valueOf(351),
                    Integer.valueOf(8647),
                    Integer.valueOf(8672),
                    Integer.valueOf(8698),
                    Integer.valueOf(8700),
                    Integer.valueOf(8724),
                    Integer.valueOf(8736),
                    Integer.valueOf(8738),
                    Integer.valueOf(8781),
                    Integer.valueOf(12480),
                    Integer.valueOf(12495),
                    Integer.valueOf(12496),
                    Integer.valueOf(12727),
                    Integer.valueOf(12729),
                    Integer.valueOf(12732),
                    Integer.valueOf(12735),
                    Integer.valueOf(17110),
                    Integer.valueOf(17111),
                    Integer.valueOf(8690),
                    Integer.valueOf(8779),
                    Integer.valueOf(114),
                    Integer.valueOf(137),
                    Integer.valueOf(9359),
                    Integer.valueOf(9856),
                    Integer.valueOf(9883),
                    Integer.valueOf(9891),
                    Integer.valueOf(10385),
                    Integer.valueOf(20570),
                    Integer.valueOf(26142),
                    Integer.valueOf(41218),
                    Integer.valueOf(49261),
                    Integer.valueOf(53426),
                    Integer.valueOf(66917),
                    Integer.valueOf(67221),
                    Integer.valueOf(90133),
                    Integer.valueOf(122971),
                    Integer.valueOf(123577))));
            // COMPUTER writes 32264, 8126, 9922, 10521, 21866 and 25922 twice. Their first places
            // hold, so the closing run after 352 adds only 8549, 22362 and 37628.
            categoryIds.put(AllIconCategory.COMPUTER, new LinkedHashSet(Arrays.asList(
                    Integer.valueOf(32264),
                    Integer.valueOf(38090),
                    Integer.valueOf(244),
                    Integer.valueOf(72),
                    Integer.valueOf(199),
                    Integer.valueOf(8545),
                    Integer.valueOf(8558),
                    Integer.valueOf(8576),
                    Integer.valueOf(9418),
                    Integer.valueOf(11460),
                    Integer.valueOf(46321),
                    Integer.valueOf(59517),
                    Integer.valueOf(62095),
                    Integer.valueOf(120510),
                    Integer.valueOf(10343),
                    Integer.valueOf(11402),
                    Integer.valueOf(11475),
                    Integer.valueOf(8574),
                    Integer.valueOf(11461),
                    Integer.valueOf(210),
                    Integer.valueOf(11469),
                    Integer.valueOf(20581),
                    Integer.valueOf(39717),
                    Integer.valueOf(39940),
                    Integer.valueOf(116),
                    Integer.valueOf(8144),
                    Integer.valueOf(8161),
                    Integer.valueOf(8122),
                    Integer.valueOf(8126),
                    Integer.valueOf(10521),
                    Integer.valueOf(21866),
                    Integer.valueOf(33479),
                    Integer.valueOf(70933),
                    Integer.valueOf(65652),
                    Integer.valueOf(8547),
                    Integer.valueOf(25922),
                    Integer.valueOf(9922),
                    Integer.valueOf(11767),
                    Integer.valueOf(11219),
                    Integer.valueOf(9227),
                    Integer.valueOf(8312),
                    Integer.valueOf(10739),
                    Integer.valueOf(5),
                    Integer.valueOf(33),
                    Integer.valueOf(58),
                    Integer.valueOf(59),
                    Integer.valueOf(63),
                    Integer.valueOf(98),
                    Integer.valueOf(102),
                    Integer.valueOf(108),
                    Integer.valueOf(150),
                    Integer.valueOf(156),
                    Integer.valueOf(160),
                    Integer.valueOf(171),
                    Integer.valueOf(201),
                    Integer.valueOf(317),
                    Integer.valueOf(331),
                    Integer.valueOf(332),
                    Integer.valueOf(340),
                    Integer.valueOf(352),
                    Integer.valueOf(8126),
                    Integer.valueOf(8549),
                    Integer.valueOf(9922),
                    Integer.valueOf(10521),
                    Integer.valueOf(21866),
                    Integer.valueOf(22362),
                    Integer.valueOf(25922),
                    Integer.valueOf(32264),
                    Integer.valueOf(37628))));
            // EMOJI opens with 187, the second code of the popular PEOPLE group, and closes with
            // 124462, the last key put in codes. 124334 is shared with HOLIDAYS and 10140 with
            // BABY.
            categoryIds.put(AllIconCategory.EMOJI, new LinkedHashSet(Arrays.asList(
                    Integer.valueOf(187),
                    Integer.valueOf(7839),
                    Integer.valueOf(7841),
                    Integer.valueOf(7842),
                    Integer.valueOf(7843),
                    Integer.valueOf(7844),
                    Integer.valueOf(7850),
                    Integer.valueOf(7851),
                    Integer.valueOf(7852),
                    Integer.valueOf(7853),
                    Integer.valueOf(7854),
                    Integer.valueOf(7855),
                    Integer.valueOf(7858),
                    Integer.valueOf(7868),
                    Integer.valueOf(7869),
                    Integer.valueOf(7870),
                    Integer.valueOf(8546),
                    Integer.valueOf(9728),
                    Integer.valueOf(10140),
                    Integer.valueOf(12531),
                    Integer.valueOf(58547),
                    Integer.valueOf(59270),
                    Integer.valueOf(59272),
                    Integer.valueOf(61605),
                    Integer.valueOf(61618),
                    Integer.valueOf(63376),
                    Integer.valueOf(63378),
                    Integer.valueOf(71463),
                    Integer.valueOf(107798),
                    Integer.valueOf(107951),
                    Integer.valueOf(120043),
                    Integer.valueOf(123586),
                    Integer.valueOf(124140),
                    Integer.valueOf(124334),
                    Integer.valueOf(124462))));
        }
        // Returns the cached TreeMap itself, not a copy. A caller that adds, removes or edits a
        // set changes what getIcons, getFirstIcon and every later caller see.
        return categoryIds;
    }


	/**
	 * Generic over the key type so one sort serves both AllIconCategory and PopularIconCategory
	 * keys. The result is a new list. Input order matters only for labels the collator treats as
	 * equal, because Collections.sort is stable and keeps such ties in the order the set iterates.
	 */
	private static <T extends IconSet> List<T> sortByLabel(final Context context, Set<T> icons) {
		// Copies into an ArrayList because sorting needs a List, and the key set view of the
		// cached TreeMap cannot be reordered. An empty set gives an empty list, and then the
		// comparator is never called.
		List<T> result = new ArrayList<>(icons);

		// The collator uses the locale that LocaleUtils.getSavedLocale returns, so the order
		// follows that locale's collation rules rather than char values. String.compareTo would
		// put "Zebra" before "apple", since 'Z' is 90 and 'a' is 97; a collator puts "apple"
		// first.
		final Collator collator = Collator.getInstance(LocaleUtils.getSavedLocale());
		// PRIMARY strength counts only base-letter differences, so labels that differ only by
		// accent or case compare as 0. For example, "Cafe" and "café" tie, and the stable sort
		// leaves them in their input order.
		collator.setStrength(Collator.PRIMARY);

		// The anonymous comparator captures context and collator, which is why both are final.
		// Each comparison works on the keys' label strings, not on the keys themselves.
		Collections.sort(result, new Comparator<T>() {
			// compare returns the collator's result unchanged, so a negative value puts o1 first
			// and zero leaves the pair where it was.
			@Override
			public int compare(T o1, T o2) {
				// getIconRes is used here as a string resource id, because its value goes straight
				// to context.getString. The strings are looked up again on every comparison, so
				// sorting n keys resolves labels about n log n times.
				int stringRes1 = o1.getIconRes();
				// Read separately from the first id so that both labels come from the same kind of
				// lookup. A null element would throw NullPointerException here and abort the sort.
				int stringRes2 = o2.getIconRes();
				// Context.getString throws Resources.NotFoundException when an id does not name a
				// string resource, and that exception would abort the whole sort.
				return collator.compare(context.getString(stringRes1), context.getString(stringRes2));
			}
		});

		// The caller gets a fresh, mutable list. Reordering it does not touch the cached map, but
		// its elements are the same key objects the map holds.
		return result;
	}

	/**
	 * Translates an icon code into the value stored for it in codes. protected means classes in
	 * net.syravo.icons and subclasses can call it. It always returns an int; it never returns null
	 * or throws for an unknown code.
	 */
	protected static int getIconResource(int code) {
		// get(code) autoboxes the int. The first call of getCodeMap fills the whole map, so the
		// first lookup pays for every put in populateIconMap. For example, 14 and 51 both return
		// the ic_ingredients id, and 29 and 150 both return ic_laptop.
		Integer res = getCodeMap().get(code);
		// Null means the code is not a key. The keys are sparse: 249, 291, 324, 330 and 341 are
		// skipped between 1 and 360, and so are most values above 360, so getIconResource(249)
		// takes this branch.
		if (res == null) {
			// The RuntimeException is created only to carry a message and a stack trace to
			// AppLogger. It is not thrown, so the caller still receives a value. The message
			// includes the code, for example "Non-existing code queried! - 249".
			AppLogger.logRuntimeError(new RuntimeException("Non-existing code queried! - " + code));
			// The fallback is the id of CachedIcon.getDefault(). A caller cannot tell this result
			// from a real entry except by comparing it with that default id.
			return CachedIcon.getDefault().getId();
		}

		// Unboxes an Integer that the check above has shown is not null, so this line cannot throw
		// NullPointerException.
		return res;
	}

	/**
	 * Builds the full table if needed and returns an icon for its first code. The result depends
	 * only on key order and list order, not on any label.
	 */
	public static CachedIcon getFirstIcon() {
		// Takes the first entry in TreeMap key order, then the first code of that entry's
		// LinkedHashSet, which is the first value written in its list; if CLOTHING were the lowest
		// key, this would be 118. next() would throw NoSuchElementException on an empty map or an
		// empty first set. Every set put in getCategoryIconIds has values, so the current lists do
		// not reach that case.
		int firstCategorizedIconId = getCategoryIconIds().entrySet().iterator().next().getValue().iterator().next();
		// forId receives the icon code itself, not the drawable id that codes maps it to.
		return CachedIcon.forId(firstCategorizedIconId);
	}

	/**
	 * Same pattern as getFirstIcon, but it reads the popular table, so the first key is a
	 * PopularIconCategory rather than an AllIconCategory.
	 */
	public static CachedIcon getFirstCategoryIcon() {
		// If PEOPLE is the lowest PopularIconCategory, this yields 70, the first literal in that
		// set. Every set in getCategories has values, so neither next() call meets an empty
		// iterator.
		int firstCategoryId = getCategories().entrySet().iterator().next().getValue().iterator().next();
		// The code passes straight to forId; each code in this table is between 1 and 360 and is a
		// key in codes.
		return CachedIcon.forId(firstCategoryId);
	}

	/**
	 * The only reader of the codes field. Every lookup goes through this method, so the map is
	 * never read before it is filled.
	 */
	private static Map<Integer, Integer> getCodeMap() {
		// Null means the map was never built. After the first call the field keeps pointing at the
		// filled HashMap, so later calls return at once.
		if (codes == null) {
			// Assigned before populating because populateIconMap writes into the field itself.
			// Reversing these two lines would make the first put throw NullPointerException.
			codes = new HashMap<>();
			// Fills the map with every entry at once. There is no partial or on-demand loading, so
			// even a single lookup builds the whole table.
			populateIconMap();
		}

		// Returns the shared map itself. A caller that puts into it changes what later
		// getIconResource calls return.
		return codes;
	}

	/**
	 * Sorts the popular-table keys by label with the same collator rules as getIcons. Only
	 * categories put in getCategories appear in the result.
	 */
	public static List<? extends IconSet> getSortedIcons(Context context) {
		// keySet builds codesByGroup on the first call. Only the copy made inside sortByLabel is
		// sorted, never the TreeMap.
		return sortByLabel(context, getCategories().keySet());
	}

	/**
	 * Returns the short, grouped table of codes keyed by PopularIconCategory, building it on the
	 * first call.
	 */
	public static Map<PopularIconCategory, Set<Integer>> getCategories() {
		// Lazy guard like the one in getCategoryIconIds. The first caller runs all eleven puts,
		// and later callers skip to the return.
		if (codesByGroup == null) {
			// A typed TreeMap<>, unlike the raw one in getCategoryIconIds; it behaves the same.
			// Keys iterate in compareTo order, not in the order of the puts below.
			codesByGroup = new TreeMap<>();

			// Arrays.asList boxes the int literals to Integer, so these sets hold the same kind of
			// values as the full table. 70 comes first, so getFirstCategoryIcon returns the icon
			// for 70 when PEOPLE is the lowest key. 4, 21 and 41 here are also in BABY and PEOPLE
			// of the full table, and 187 opens EMOJI.
			codesByGroup.put(PopularIconCategory.PEOPLE, new LinkedHashSet<Integer>(Arrays.asList(
					70,
					187,
					21,
					41,
					34,
					35,
					177,
					77,
					56,
					57,
					94,
					4,
					180,
					38,
					111,
					185,
					196,
					197,
					213,
					216,
					225,
					248,
					289,
					290,
					292,
					302,
					303,
					304,
					311,
					338,
					339,
					355,
					356,
					357,
					358
			)));

			// Unlike the full ANIMALS set, this one includes 164 and 299, which the full table
			// files under BABY and ASTROLOGY. The values are not in numeric order: 20 and 40 come
			// before 3.
			codesByGroup.put(PopularIconCategory.ANIMALS, new LinkedHashSet<Integer>(Arrays.asList(
					20,
					40,
					3,
					42,
					107,
					122,
					164,
					169,
					174,
					186,
					219,
					294,
					295,
					296,
					297,
					298,
					299,
					354
			)));

			// NATURE holds 242 to 247 and 277 and 293, most of which WEATHER in the full table
			// also lists, along with 23 and 52 from PHOTO_AND_VIDEO. 89 is listed under INDUSTRY
			// in the full table.
			codesByGroup.put(PopularIconCategory.NATURE, new LinkedHashSet<Integer>(Arrays.asList(
					79,
					89,
					36,
					23,
					47,
					52,
					121,
					130,
					242,
					243,
					244,
					245,
					246,
					247,
					277,
					284,
					293
			)));

			// FOOD_AND_DRINK merges codes that the full table keeps apart: 10, 26, 27 and 92 come
			// from DRINKS, and 32, 14, 45 and 193 come from FOOD. Two separate keys there map onto
			// this one key here.
			codesByGroup.put(PopularIconCategory.FOOD_AND_DRINK, new LinkedHashSet<Integer>(Arrays.asList(
					32,
					10,
					26,
					27,
					45,
					193,
					14,
					31,
					65,
					92,
					115,
					117,
					148,
					176,
					194,
					195,
					198,
					200,
					203,
					204,
					215,
					222,
					283,
					359
			)));

			// The values are not sorted: 82 sits between 30 and 44, and 43 comes after 106. The
			// set keeps this written order, so any caller that iterates it sees 82 before 44.
			codesByGroup.put(PopularIconCategory.ACTIVITY, new LinkedHashSet<Integer>(Arrays.asList(
					6,
					13,
					19,
					30,
					82,
					44,
					48,
					50,
					68,
					69,
					71,
					67,
					74,
					88,
					90,
					95,
					97,
					98,
					105,
					106,
					43,
					108,
					109,
					112,
					116,
					133,
					139,
					149,
					155,
					156,
					162,
					173,
					175,
					179,
					182,
					183,
					191,
					207,
					224,
					241,
					184,
					209,
					239,
					278,
					279,
					280,
					281,
					282,
					287,
					309,
					314,
					315,
					334,
					336,
					360
			)));

			// GOALS is built from 325 to 329, plus 350 and 351. All seven are keys in codes; the
			// five skipped values 249, 291, 324, 330 and 341 stay outside this set.
			codesByGroup.put(PopularIconCategory.GOALS, new LinkedHashSet<Integer>(Arrays.asList(
					325,
					326,
					327,
					328,
					329,
					350,
					351
			)));

			// TRAVEL_AND_PLACES starts with 11 and 49 and includes 1, 15, 217, 218, 300 and 316,
			// which TRANSPORT also lists in the full table.
			codesByGroup.put(PopularIconCategory.TRAVEL_AND_PLACES, new LinkedHashSet<Integer>(Arrays.asList(
					11,
					49,
					17,
					18,
					83,
					9,
					1,
					15,
					22,
					62,
					154,
					75,
					78,
					85,
					86,
					96,
					125,
					126,
					136,
					137,
					140,
					142,
					147,
					163,
					214,
					217,
					218,
					221,
					300,
					301,
					316
			)));

			// The seven holiday codes start with 119. 153 is filed under CULTURE in the full
			// table, not under HOLIDAYS, so the two tables group it differently.
			codesByGroup.put(PopularIconCategory.HOLIDAYS, new LinkedHashSet<Integer>(Arrays.asList(
					119,
					124,
					127,
					128,
					131,
					132,
					153
			)));

			// OBJECTS gathers codes that the full table spreads over many categories, for example
			// 123 and 144 from SHOPPING, 150 from COMPUTER and 103 from HEALTHCARE. Its first two
			// values are 84 and 101.
			codesByGroup.put(PopularIconCategory.OBJECTS, new LinkedHashSet<Integer>(Arrays.asList(
					84,
					101,
					12,
					64,
					2,
					72,
					7,
					33,
					103,
					66,
					102,
					28,
					8,
					5,
					16,
					25,
					37,
					39,
					46,
					54,
					59,
					61,
					63,
					73,
					80,
					81,
					91,
					104,
					110,
					113,
					114,
					118,
					123,
					129,
					134,
					135,
					138,
					143,
					144,
					145,
					150,
					151,
					157,
					158,
					159,
					161,
					165,
					166,
					167,
					168,
					170,
					181,
					192,
					199,
					201,
					202,
					205,
					206,
					208,
					210,
					212,
					220,
					223,
					226,
					250,
					285,
					286,
					288,
					305,
					308,
					310,
					312,
					313,
					340,
					352,
					353
			)));

			// SYMBOLS includes 251 to 276, 229 to 238 and 342 to 349, which ALPHABET_AND_NUMBERS
			// and ASTROLOGY also list in the full table. 317, 322, 323, 331 and 333 sit between
			// the moon codes and 318.
			codesByGroup.put(PopularIconCategory.SYMBOLS, new LinkedHashSet<Integer>(Arrays.asList(
					60,
					53,
					337,
					335,
					332,
					87,
					93,
					120,
					152,
					188,
					190,
					189,
					160,
					178,
					211,
					240,
					306,
					307,
					342,
					343,
					344,
					345,
					346,
					347,
					348,
					349,
					317,
					322,
					323,
					331,
					333,
					318,
					319,
					320,
					321,
					227,
					228,
					251,
					252,
					253,
					254,
					255,
					256,
					257,
					258,
					259,
					260,
					261,
					262,
					263,
					264,
					265,
					266,
					267,
					268,
					269,
					270,
					271,
					272,
					273,
					274,
					275,
					276,
					229,
					230,
					231,
					232,
					233,
					234,
					235,
					236,
					237,
					238
			)));
		}

		// Returns the live cached map, so edits by a caller persist for every later caller of
		// getCategories, getSortedIcons and getFirstCategoryIcon.
		return codesByGroup;
	}



    // Several codes share a drawable (e.g. 14 and 51, 24 and 244).
    private static void populateIconMap() {
        // The keys rise in numeric order through the method, but HashMap lookups do not depend on
        // that order. Code 1 appears in TRANSPORT, TRAVEL and CITY_AND_NATURE and in the popular
        // TRAVEL_AND_PLACES group, and each of those places resolves here.
        codes.put(1, R.drawable.ic_airport);
        codes.put(2, R.drawable.ic_alarm_clock);
        codes.put(3, R.drawable.ic_aquarium);
        codes.put(4, R.drawable.ic_baby);
        codes.put(5, R.drawable.ic_ball_point_pen);
        codes.put(6, R.drawable.ic_barbell);
        codes.put(7, R.drawable.ic_barbershop);
        codes.put(8, R.drawable.ic_barber_scissors);
        codes.put(9, R.drawable.ic_beach_umbrella);
        codes.put(10, R.drawable.ic_beer);
        codes.put(11, R.drawable.ic_bicycle);
        codes.put(12, R.drawable.ic_book);
        codes.put(13, R.drawable.ic_bowling);
        codes.put(14, R.drawable.ic_ingredients);
        codes.put(15, R.drawable.ic_bus);
        codes.put(16, R.drawable.ic_business);
        codes.put(17, R.drawable.ic_campfire);
        codes.put(18, R.drawable.ic_car);
        codes.put(19, R.drawable.ic_cards);
        codes.put(20, R.drawable.ic_cat);
        codes.put(21, R.drawable.ic_children);
        codes.put(22, R.drawable.ic_class);
        codes.put(23, R.drawable.ic_close_up_mode);
        codes.put(24, R.drawable.ic_cloud);
        codes.put(25, R.drawable.ic_coat);
        codes.put(26, R.drawable.ic_cocktail);
        codes.put(27, R.drawable.ic_coffee_to_go);
        codes.put(28, R.drawable.ic_compact_camera);
        // 29 and 150 both store R.drawable.ic_laptop, so getIconResource returns the same id for
        // either code.
        codes.put(29, R.drawable.ic_laptop);
        codes.put(30, R.drawable.ic_controller);
        codes.put(31, R.drawable.ic_cooker);
        codes.put(32, R.drawable.ic_cupcake);
        codes.put(33, R.drawable.ic_cursor);
        codes.put(34, R.drawable.ic_dancing);
        codes.put(35, R.drawable.ic_newlyweds);
        codes.put(36, R.drawable.ic_deciduous_tree);
        codes.put(37, R.drawable.ic_dice);
        codes.put(38, R.drawable.ic_dj);
        codes.put(39, R.drawable.ic_documentary);
        codes.put(40, R.drawable.ic_dog);
        // 41 is listed in BABY, PEOPLE and the popular PEOPLE group, and all three resolve through
        // this single entry.
        codes.put(41, R.drawable.ic_family_v1);
        codes.put(42, R.drawable.ic_fish);
        codes.put(43, R.drawable.ic_football);
        codes.put(44, R.drawable.ic_football2);
        codes.put(45, R.drawable.ic_french_fries);
        codes.put(46, R.drawable.ic_glasses);
        codes.put(47, R.drawable.ic_grass);
        codes.put(48, R.drawable.ic_guitar);
        codes.put(49, R.drawable.ic_cottage_v1);
        codes.put(50, R.drawable.ic_housekeeping);
        codes.put(51, R.drawable.ic_ingredients);
        codes.put(52, R.drawable.ic_landscape);
        codes.put(53, R.drawable.ic_like);
        codes.put(54, R.drawable.ic_mascara);
        codes.put(55, R.drawable.ic_meal);
        codes.put(56, R.drawable.ic_meditation_guru);
        codes.put(57, R.drawable.ic_meeting);
        codes.put(58, R.drawable.ic_monitor);
        codes.put(59, R.drawable.ic_mouse);
        codes.put(60, R.drawable.ic_musical_notes);
        codes.put(61, R.drawable.ic_music_record);
        codes.put(62, R.drawable.ic_palace);
        codes.put(63, R.drawable.ic_pen);
        codes.put(64, R.drawable.ic_pill);
        codes.put(65, R.drawable.ic_restaurant_v1);
        codes.put(66, R.drawable.ic_retro_tv);
        codes.put(67, R.drawable.ic_running);
        codes.put(68, R.drawable.ic_shopping_bag);
        codes.put(69, R.drawable.ic_shopping_cart);
        codes.put(70, R.drawable.ic_sleeping_in_bed);
        // 71 and 100 both store ic_small_axe. 71 is in TRAVEL and in the popular ACTIVITY group.
        codes.put(71, R.drawable.ic_small_axe);
        codes.put(72, R.drawable.ic_smartphone_tablet);
        codes.put(73, R.drawable.ic_soap);
        codes.put(74, R.drawable.ic_spade);
        codes.put(75, R.drawable.ic_steam_engine);
        codes.put(76, R.drawable.ic_stroller);
        codes.put(77, R.drawable.ic_students);
        codes.put(78, R.drawable.ic_suitcase);
        codes.put(79, R.drawable.ic_sun_2);
        codes.put(80, R.drawable.ic_sun_glasses);
        // 81 and 99 both store ic_wrench. 81 is in TRANSPORT and in the popular OBJECTS group.
        codes.put(81, R.drawable.ic_wrench);
        codes.put(82, R.drawable.ic_swimming);
        codes.put(83, R.drawable.ic_theatre_mask);
        codes.put(84, R.drawable.ic_towel);
        codes.put(85, R.drawable.ic_train);
        codes.put(86, R.drawable.ic_university);
        codes.put(87, R.drawable.ic_us_dollar);
        codes.put(88, R.drawable.ic_washing_machine);
        codes.put(89, R.drawable.ic_water);
        codes.put(90, R.drawable.ic_weightlift);
        codes.put(91, R.drawable.ic_tv);
        codes.put(92, R.drawable.ic_wine_bottle);
        codes.put(93, R.drawable.ic_yin_yang);
        codes.put(94, R.drawable.ic_user_group_man_man);
        codes.put(95, R.drawable.ic_saw);
        codes.put(96, R.drawable.ic_sombrero);
        codes.put(97, R.drawable.ic_toolbox);
        codes.put(98, R.drawable.ic_typewriter_with_paper);
        // Same drawable as 81, so a lookup of 99 returns the ic_wrench id.
        codes.put(99, R.drawable.ic_wrench);
        // Same drawable as 71, so a lookup of 100 returns the ic_small_axe id.
        codes.put(100, R.drawable.ic_small_axe);
        codes.put(101, R.drawable.ic_bath);
        codes.put(102, R.drawable.ic_paint);
        codes.put(103, R.drawable.ic_stethoscope);
        codes.put(104, R.drawable.ic_doctors_bag);
        codes.put(105, R.drawable.ic_drill);
        codes.put(106, R.drawable.ic_hammer);
        codes.put(107, R.drawable.ic_horse);
        codes.put(108, R.drawable.ic_quill_with_ink);
        codes.put(109, R.drawable.ic_knitting_ball);
        codes.put(110, R.drawable.ic_lipstick);
        codes.put(111, R.drawable.ic_mother);
        codes.put(112, R.drawable.ic_needle);
        codes.put(113, R.drawable.ic_paint_bucket);
        codes.put(114, R.drawable.ic_xlarge_icons);
        codes.put(115, R.drawable.ic_kitchen);
        codes.put(116, R.drawable.ic_roller_brush);
        codes.put(117, R.drawable.ic_birthday);
        codes.put(118, R.drawable.ic_bow_tie);
        codes.put(119, R.drawable.ic_candy_cane);
        codes.put(120, R.drawable.ic_christmas_star);
        codes.put(121, R.drawable.ic_coniferous_tree);
        codes.put(122, R.drawable.ic_rabbit);
        // 123 and 141 both store ic_gift. 123 is listed twice in SHOPPING and once in the popular
        // OBJECTS group.
        codes.put(123, R.drawable.ic_gift);
        codes.put(124, R.drawable.ic_gingerbread_man);
        codes.put(125, R.drawable.ic_globe);
        codes.put(126, R.drawable.ic_map_marker);
        codes.put(127, R.drawable.ic_pumpkin);
        codes.put(128, R.drawable.ic_santas_hat);
        codes.put(129, R.drawable.ic_signpost);
        codes.put(130, R.drawable.ic_winter);
        codes.put(131, R.drawable.ic_wedding_day);
        codes.put(132, R.drawable.ic_zombie);
        codes.put(133, R.drawable.ic_anchor);
        codes.put(134, R.drawable.ic_bank_cards_v1);
        codes.put(135, R.drawable.ic_banknotes);
        codes.put(136, R.drawable.ic_beach_ball);
        codes.put(137, R.drawable.ic_beach);
        codes.put(138, R.drawable.ic_brick);
        codes.put(139, R.drawable.ic_broom);
        codes.put(140, R.drawable.ic_carousel);
        // Same drawable as 123, so a lookup of 141 returns the ic_gift id.
        codes.put(141, R.drawable.ic_gift);
        codes.put(142, R.drawable.ic_city_church);
        codes.put(143, R.drawable.ic_clapperboard);
        codes.put(144, R.drawable.ic_coins);
        codes.put(145, R.drawable.ic_courses);
        codes.put(146, R.drawable.ic_firing_gun);
        codes.put(147, R.drawable.ic_headstone);
        codes.put(148, R.drawable.ic_hot_dog);
        codes.put(149, R.drawable.ic_iron);
        // Same drawable as 29. 150 is in COMPUTER and in the popular OBJECTS group.
        codes.put(150, R.drawable.ic_laptop);
        codes.put(151, R.drawable.ic_living_room);
        codes.put(152, R.drawable.ic_marker);
        codes.put(153, R.drawable.ic_menorah);
        codes.put(154, R.drawable.ic_motorcycle);
        codes.put(155, R.drawable.ic_paint_brush);
        codes.put(156, R.drawable.ic_paint_palette);
        codes.put(157, R.drawable.ic_poo);
        codes.put(158, R.drawable.ic_price_tag);
        codes.put(159, R.drawable.ic_scale);
        codes.put(160, R.drawable.ic_settings);
        codes.put(161, R.drawable.ic_shirt);
        codes.put(162, R.drawable.ic_smoking);
        codes.put(163, R.drawable.ic_taj_mahal);
        codes.put(164, R.drawable.ic_teddy_bear);
        codes.put(165, R.drawable.ic_thermometer);
        codes.put(166, R.drawable.ic_toaster);
        codes.put(167, R.drawable.ic_toilet_bowl);
        codes.put(168, R.drawable.ic_tooth);
        codes.put(169, R.drawable.ic_unicorn);
        codes.put(170, R.drawable.ic_winter_boots);
        codes.put(171, R.drawable.ic_workstation);
        codes.put(172, R.drawable.ic_year_of_dog);
        codes.put(173, R.drawable.ic_basketball);
        codes.put(174, R.drawable.ic_dove);
        codes.put(175, R.drawable.ic_boxing);
        codes.put(176, R.drawable.ic_champagne);
        codes.put(177, R.drawable.ic_dizzy_person);
        codes.put(178, R.drawable.ic_finish_flag);
        codes.put(179, R.drawable.ic_flex_biceps);
        codes.put(180, R.drawable.ic_metal_music);
        codes.put(181, R.drawable.ic_micro);
        codes.put(182, R.drawable.ic_ping_pong);
        codes.put(183, R.drawable.ic_rugby);
        codes.put(184, R.drawable.ic_skiing);
        codes.put(185, R.drawable.ic_triangular_bandage);
        codes.put(186, R.drawable.ic_turtle);
        codes.put(187, R.drawable.ic_vomited);
        codes.put(188, R.drawable.ic_cross);
        codes.put(189, R.drawable.ic_star_crescent);
        codes.put(190, R.drawable.ic_torii);
        codes.put(191, R.drawable.ic_skateboard);
        codes.put(192, R.drawable.ic_toilet_paper);
        codes.put(193, R.drawable.ic_pizza);
        codes.put(194, R.drawable.ic_carrot);
        codes.put(195, R.drawable.ic_cherry);
        codes.put(196, R.drawable.ic_user_female);
        codes.put(197, R.drawable.ic_user_male);
        codes.put(198, R.drawable.ic_grill);
        codes.put(199, R.drawable.ic_iphone);
        codes.put(200, R.drawable.ic_tea);
        codes.put(201, R.drawable.ic_warning_shield);
        codes.put(202, R.drawable.ic_nail_polish);
        codes.put(203, R.drawable.ic_soda_bottle);
        codes.put(204, R.drawable.ic_cafe);
        codes.put(205, R.drawable.ic_shower);
        codes.put(206, R.drawable.ic_test_tube);
        codes.put(207, R.drawable.ic_tennis);
        codes.put(208, R.drawable.ic_news);
        codes.put(209, R.drawable.ic_knight);
        codes.put(210, R.drawable.ic_phone);
        codes.put(211, R.drawable.ic_star_of_david);
        codes.put(212, R.drawable.ic_puzzle);
        codes.put(213, R.drawable.ic_handshake);
        codes.put(214, R.drawable.ic_playground);
        codes.put(215, R.drawable.ic_marijuana_leaf);
        codes.put(216, R.drawable.ic_clenched_fist);
        codes.put(217, R.drawable.ic_sail_boat);
        codes.put(218, R.drawable.ic_gas_station);
        codes.put(219, R.drawable.ic_insect);
        codes.put(220, R.drawable.ic_heart_monitor);
        codes.put(221, R.drawable.ic_atm);
        codes.put(222, R.drawable.ic_bread);
        codes.put(223, R.drawable.ic_radio);
        codes.put(224, R.drawable.ic_classic_music);
        codes.put(225, R.drawable.ic_visible);
        codes.put(226, R.drawable.ic_calendar);
        codes.put(227, R.drawable.ic_up3);
        codes.put(228, R.drawable.ic_down3);
        // Codes 229 to 238 hold the digits in order: 229 plus n gives the drawable for n, so 233
        // gives ic_number_four. ALPHABET_AND_NUMBERS and the popular SYMBOLS group both list this
        // run.
        codes.put(229, R.drawable.ic_number_zero);
        codes.put(230, R.drawable.ic_number_one);
        codes.put(231, R.drawable.ic_number_two);
        codes.put(232, R.drawable.ic_number_three);
        codes.put(233, R.drawable.ic_number_four);
        codes.put(234, R.drawable.ic_number_five);
        codes.put(235, R.drawable.ic_number_six);
        codes.put(236, R.drawable.ic_number_seven);
        codes.put(237, R.drawable.ic_number_eight);
        codes.put(238, R.drawable.ic_number_nine);
        codes.put(239, R.drawable.ic_wakeup_hill_on_stairs);
        codes.put(240, R.drawable.ic_pranava);
        codes.put(241, R.drawable.ic_golf);
        codes.put(242, R.drawable.ic_sun);
        codes.put(243, R.drawable.ic_partly_cloudy_day);
        // 244 is in WEATHER, COMPUTER and the popular NATURE group, and it resolves to the same
        // drawable as 24.
        codes.put(244, R.drawable.ic_cloud);
        codes.put(245, R.drawable.ic_rain);
        codes.put(246, R.drawable.ic_cloud_lighting);
        codes.put(247, R.drawable.ic_snow);
        // The run of keys from 1 ends here. 248 is in HEALTHCARE and in the popular PEOPLE group.
        codes.put(248, R.drawable.ic_wheelchair);
        // Nothing is put for 249, so a lookup of 249 goes through the fallback branch of
        // getIconResource.
        codes.put(250, R.drawable.ic_motarboard);
        // 251 to 276 hold the circled letters in order, so 251 plus n gives the nth letter
        // counting a as 0; 263 gives ic_circled_m. Both ALPHABET_AND_NUMBERS and the popular
        // SYMBOLS group list the run.
        codes.put(251, R.drawable.ic_circled_a);
        codes.put(252, R.drawable.ic_circled_b);
        codes.put(253, R.drawable.ic_circled_c);
        codes.put(254, R.drawable.ic_circled_d);
        codes.put(255, R.drawable.ic_circled_e);
        codes.put(256, R.drawable.ic_circled_f);
        codes.put(257, R.drawable.ic_circled_g);
        codes.put(258, R.drawable.ic_circled_h);
        codes.put(259, R.drawable.ic_circled_i);
        codes.put(260, R.drawable.ic_circled_j);
        codes.put(261, R.drawable.ic_circled_k);
        codes.put(262, R.drawable.ic_circled_l);
        codes.put(263, R.drawable.ic_circled_m);
        codes.put(264, R.drawable.ic_circled_n);
        codes.put(265, R.drawable.ic_circled_o);
        codes.put(266, R.drawable.ic_circled_p);
        codes.put(267, R.drawable.ic_circled_q);
        codes.put(268, R.drawable.ic_circled_r);
        codes.put(269, R.drawable.ic_circled_s);
        codes.put(270, R.drawable.ic_circled_t);
        codes.put(271, R.drawable.ic_circled_u);
        codes.put(272, R.drawable.ic_circled_v);
        codes.put(273, R.drawable.ic_circled_w);
        codes.put(274, R.drawable.ic_circled_x);
        codes.put(275, R.drawable.ic_circled_y);
        codes.put(276, R.drawable.ic_circled_z);
        codes.put(277, R.drawable.ic_lightning_bolt);
        codes.put(278, R.drawable.ic_walking);
        codes.put(279, R.drawable.ic_manicure);
        codes.put(280, R.drawable.ic_baseball);
        codes.put(281, R.drawable.ic_hockey);
        codes.put(282, R.drawable.ic_volleyball);
        codes.put(283, R.drawable.ic_ice_cream_cone);
        codes.put(284, R.drawable.ic_spa_flower);
        codes.put(285, R.drawable.ic_light_on);
        codes.put(286, R.drawable.ic_trophy);
        codes.put(287, R.drawable.ic_archer);
        codes.put(288, R.drawable.ic_headphones);
        codes.put(289, R.drawable.ic_hand_peace);
        codes.put(290, R.drawable.ic_one_finger);
        // Nothing is put for 291, so after 290 the keys continue at 292.
        codes.put(292, R.drawable.ic_pray);
        codes.put(293, R.drawable.ic_wind);
        codes.put(294, R.drawable.ic_sheep);
        codes.put(295, R.drawable.ic_hamster);
        codes.put(296, R.drawable.ic_pig);
        codes.put(297, R.drawable.ic_duck);
        codes.put(298, R.drawable.ic_baratheon_house);
        codes.put(299, R.drawable.ic_year_of_goat);
        codes.put(300, R.drawable.ic_rv_campground);
        codes.put(301, R.drawable.ic_truck);
        codes.put(302, R.drawable.ic_brain);
        codes.put(303, R.drawable.ic_lips);
        codes.put(304, R.drawable.ic_hearing);
        codes.put(305, R.drawable.ic_secured_letter);
        codes.put(306, R.drawable.ic_clover);
        codes.put(307, R.drawable.ic_sparkler);
        codes.put(308, R.drawable.ic_waste);
        codes.put(309, R.drawable.ic_snare_drum);
        codes.put(310, R.drawable.ic_popcorn);
        codes.put(311, R.drawable.ic_massage);
        codes.put(312, R.drawable.ic_telescope);
        codes.put(313, R.drawable.ic_nerf_gun);
        codes.put(314, R.drawable.ic_meeple);
        codes.put(315, R.drawable.ic_billiard);
        codes.put(316, R.drawable.ic_tractor);
        codes.put(317, R.drawable.ic_cancel);
        codes.put(318, R.drawable.ic_up);
        codes.put(319, R.drawable.ic_down);
        codes.put(320, R.drawable.ic_left);
        codes.put(321, R.drawable.ic_right);
        codes.put(322, R.drawable.ic_box_important);
        codes.put(323, R.drawable.ic_question_mark);
        // Nothing is put for 324. 325 to 329 are in the popular GOALS group and in
        // CITY_AND_NATURE.
        codes.put(325, R.drawable.ic_no_smoking);
        codes.put(326, R.drawable.ic_no_alcohol);
        codes.put(327, R.drawable.ic_no_food);
        codes.put(328, R.drawable.ic_no_beverages);
        codes.put(329, R.drawable.ic_no_mobile_devices);
        // Nothing is put for 330, so the keys continue at 331.
        codes.put(331, R.drawable.ic_unavailable);
        codes.put(332, R.drawable.ic_flag_2);
        codes.put(333, R.drawable.ic_ok);
        codes.put(334, R.drawable.ic_ice_skate);
        codes.put(335, R.drawable.ic_recycle);
        codes.put(336, R.drawable.ic_yoga);
        codes.put(337, R.drawable.ic_broken_heart);
        codes.put(338, R.drawable.ic_hand_with_pen);
        codes.put(339, R.drawable.ic_applause);
        codes.put(340, R.drawable.ic_opened_folder);
        // Nothing is put for 341. 342 to 349 form the run that the popular SYMBOLS group and
        // ASTROLOGY both list.
        codes.put(342, R.drawable.ic_new_moon);
        codes.put(343, R.drawable.ic_waning_crescent);
        codes.put(344, R.drawable.ic_first_quarter);
        codes.put(345, R.drawable.ic_waxing_gibbous);
        codes.put(346, R.drawable.ic_full_moon);
        codes.put(347, R.drawable.ic_waning_gibbous);
        codes.put(348, R.drawable.ic_last_quarter);
        codes.put(349, R.drawable.ic_waxing_crescent);
        // 350 is in GOALS and FOOD, but CITY_AND_NATURE, which shares GOALS's other codes, does
        // not hold it.
        codes.put(350, R.drawable.ic_paleo_diet);
        codes.put(351, R.drawable.ic_no_drugs);
        codes.put(352, R.drawable.ic_pencil_drawing);
        codes.put(353, R.drawable.ic_sport_bottle);
        codes.put(354, R.drawable.ic_chicken);
        // 355 to 358 are in the popular PEOPLE group and in HOUSEHOLD.
        codes.put(355, R.drawable.ic_sleep_early);
        codes.put(356, R.drawable.ic_sleep_medium);
        codes.put(357, R.drawable.ic_sleep_good);
        codes.put(358, R.drawable.ic_undergo_insomnia);
        codes.put(359, R.drawable.ic_soda_cup);
        // Last key of the low run. 360 is in the popular ACTIVITY group and in HANDS.
        codes.put(360, R.drawable.ic_volunteering);
        // Keys jump from 360 to 2724. HashMap stores only the keys that are put, so a gap costs
        // nothing.
        codes.put(2724, R.drawable.ic_stack_of_photos);
        codes.put(2784, R.drawable.ic_briefcase);
        codes.put(2868, R.drawable.ic_flash_light);
        codes.put(2891, R.drawable.ic_slr_large_lens);
        codes.put(2900, R.drawable.ic_presentation);
        codes.put(2919, R.drawable.ic_umbrella);
        codes.put(2920, R.drawable.ic_megaphone);
        codes.put(2951, R.drawable.ic_speech_bubble);
        codes.put(2979, R.drawable.ic_idea);
        codes.put(7211, R.drawable.ic_camera);
        codes.put(7326, R.drawable.ic_camcorder);
        // 7696, 7702 and 7710 are in PEOPLE.
        codes.put(7696, R.drawable.ic_female);
        codes.put(7698, R.drawable.ic_binoculars);
        codes.put(7702, R.drawable.ic_male);
        codes.put(7710, R.drawable.ic_genderqueer);
        codes.put(7712, R.drawable.ic_light_at_the_end_of_tunnel);
        codes.put(7714, R.drawable.ic_entering_heaven_alive);
        codes.put(7715, R.drawable.ic_bearish);
        codes.put(7717, R.drawable.ic_sales_performance);
        codes.put(7718, R.drawable.ic_leave);
        codes.put(7719, R.drawable.ic_reading);
        codes.put(7721, R.drawable.ic_bullish);
        codes.put(7730, R.drawable.ic_podium_with_speaker);
        codes.put(7731, R.drawable.ic_customer_support);
        codes.put(7732, R.drawable.ic_neutral_decision);
        codes.put(7735, R.drawable.ic_make_decision);
        codes.put(7736, R.drawable.ic_voice_presentation);
        codes.put(7737, R.drawable.ic_desk_lamp);
        codes.put(7744, R.drawable.ic_decision);
        codes.put(7745, R.drawable.ic_vip);
        codes.put(7748, R.drawable.ic_currency_exchange);
        codes.put(7749, R.drawable.ic_donate);
        codes.put(7750, R.drawable.ic_rules);
        codes.put(7752, R.drawable.ic_good_decision);
        codes.put(7753, R.drawable.ic_inspection);
        codes.put(7755, R.drawable.ic_high_priority);
        codes.put(7758, R.drawable.ic_process);
        codes.put(7763, R.drawable.ic_bad_decision);
        codes.put(7769, R.drawable.ic_disapprove);
        codes.put(7770, R.drawable.ic_approve);
        codes.put(7776, R.drawable.ic_in_transit);
        codes.put(7779, R.drawable.ic_department);
        codes.put(7788, R.drawable.ic_right2);
        codes.put(7790, R.drawable.ic_resize_vertical);
        codes.put(7792, R.drawable.ic_down2);
        codes.put(7795, R.drawable.ic_up2);
        codes.put(7796, R.drawable.ic_resize_diagonal);
        codes.put(7799, R.drawable.ic_left3);
        codes.put(7803, R.drawable.ic_resize_four_directions);
        codes.put(7807, R.drawable.ic_resize_horizontal);
        codes.put(7819, R.drawable.ic_user_male_circle);
        codes.put(7821, R.drawable.ic_user_female_circle);
        codes.put(7838, R.drawable.ic_quote);
        // 7839 to 7870 feed EMOJI, except 7856 and 7859, which MESSAGING lists, and 7856 also sits
        // in ASTROLOGY.
        codes.put(7839, R.drawable.ic_cool);
        codes.put(7841, R.drawable.ic_sleeping);
        codes.put(7842, R.drawable.ic_wink);
        codes.put(7843, R.drawable.ic_nerd);
        codes.put(7844, R.drawable.ic_crazy);
        codes.put(7849, R.drawable.ic_forward);
        codes.put(7850, R.drawable.ic_sad);
        codes.put(7851, R.drawable.ic_in_love);
        codes.put(7852, R.drawable.ic_lol);
        codes.put(7853, R.drawable.ic_surprised);
        codes.put(7854, R.drawable.ic_angel);
        codes.put(7855, R.drawable.ic_question);
        codes.put(7856, R.drawable.ic_star);
        codes.put(7858, R.drawable.ic_angry);
        codes.put(7859, R.drawable.ic_chat);
        codes.put(7867, R.drawable.ic_link);
        codes.put(7868, R.drawable.ic_happy);
        codes.put(7869, R.drawable.ic_confused);
        codes.put(7870, R.drawable.ic_kiss);
        codes.put(7874, R.drawable.ic_sent);
        codes.put(7875, R.drawable.ic_rss);
        codes.put(7879, R.drawable.ic_inbox);
        codes.put(7881, R.drawable.ic_near_me);
        codes.put(7885, R.drawable.ic_map);
        codes.put(7971, R.drawable.ic_bitcoin);
        codes.put(7977, R.drawable.ic_money_bag);
        codes.put(7979, R.drawable.ic_purchase_order);
        codes.put(7991, R.drawable.ic_wallet);
        codes.put(7992, R.drawable.ic_euro_pound_exchange);
        codes.put(8000, R.drawable.ic_chainsaw);
        codes.put(8006, R.drawable.ic_fridge);
        codes.put(8007, R.drawable.ic_bureau);
        codes.put(8008, R.drawable.ic_spa);
        codes.put(8010, R.drawable.ic_lamp);
        codes.put(8011, R.drawable.ic_toilet);
        codes.put(8014, R.drawable.ic_hatchet);
        codes.put(8015, R.drawable.ic_bedroom);
        codes.put(8016, R.drawable.ic_cloakroom);
        codes.put(8017, R.drawable.ic_balcony);
        codes.put(8021, R.drawable.ic_bed);
        codes.put(8025, R.drawable.ic_front_desk);
        codes.put(8028, R.drawable.ic_microwave);
        codes.put(8029, R.drawable.ic_babys_room);
        codes.put(8031, R.drawable.ic_stairs);
        codes.put(8034, R.drawable.ic_sofa);
        codes.put(8035, R.drawable.ic_table);
        codes.put(8038, R.drawable.ic_single_bed);
        codes.put(8039, R.drawable.ic_service_bell);
        codes.put(8041, R.drawable.ic_electric_teapot);
        codes.put(8054, R.drawable.ic_shampoo_dispenser);
        codes.put(8055, R.drawable.ic_exterior);
        codes.put(8058, R.drawable.ic_thimble);
        codes.put(8075, R.drawable.ic_door);
        codes.put(8076, R.drawable.ic_garage);
        codes.put(8083, R.drawable.ic_armchair);
        codes.put(8085, R.drawable.ic_bobbin);
        codes.put(8090, R.drawable.ic_pliers);
        codes.put(8098, R.drawable.ic_private2);
        codes.put(8118, R.drawable.ic_to_do);
        codes.put(8122, R.drawable.ic_error);
        codes.put(8126, R.drawable.ic_email);
        codes.put(8144, R.drawable.ic_rotate_right);
        codes.put(8161, R.drawable.ic_rotate_left);
        codes.put(8200, R.drawable.ic_define_location);
        codes.put(8202, R.drawable.ic_treasure_map);
        codes.put(8207, R.drawable.ic_map_editing);
        codes.put(8208, R.drawable.ic_gps_receiving);
        codes.put(8216, R.drawable.ic_lighthouse);
        codes.put(8285, R.drawable.ic_fragile);
        codes.put(8286, R.drawable.ic_box);
        codes.put(8291, R.drawable.ic_sell);
        // 8302, 8304, 8308, 8322 and 8323 are each written twice in BUSINESS, and each keeps its
        // first place in that set.
        codes.put(8302, R.drawable.ic_bar_chart);
        codes.put(8304, R.drawable.ic_pie_chart);
        codes.put(8308, R.drawable.ic_area_chart);
        codes.put(8312, R.drawable.ic_tape_drive);
        codes.put(8322, R.drawable.ic_combo_chart);
        codes.put(8323, R.drawable.ic_doughnut_chart);
        codes.put(8328, R.drawable.ic_valet);
        codes.put(8330, R.drawable.ic_cheese);
        codes.put(8331, R.drawable.ic_beer_glass);
        codes.put(8332, R.drawable.ic_steak);
        // The codes 8333, 8335, 8339, 8340, 8346, 8350, 8356, 8358, 8363, 8397, 8407, 8413, 8423,
        // 8451, 8453, 8459, 8473 and 8540 appear in FOOD as one consecutive run.
        codes.put(8333, R.drawable.ic_no_fish);
        codes.put(8335, R.drawable.ic_no_sugar2);
        codes.put(8336, R.drawable.ic_wine_glass);
        codes.put(8337, R.drawable.ic_wrap);
        codes.put(8338, R.drawable.ic_rack_of_lamb);
        codes.put(8339, R.drawable.ic_no_eggs);
        codes.put(8340, R.drawable.ic_no_peanut);
        codes.put(8341, R.drawable.ic_beer_bottle);
        codes.put(8344, R.drawable.ic_milk);
        codes.put(8346, R.drawable.ic_low_salt);
        codes.put(8347, R.drawable.ic_sodium);
        codes.put(8348, R.drawable.ic_apple);
        codes.put(8349, R.drawable.ic_cutlery);
        codes.put(8350, R.drawable.ic_no_gmo);
        codes.put(8352, R.drawable.ic_spaghetti);
        codes.put(8353, R.drawable.ic_honey);
        codes.put(8355, R.drawable.ic_spoon);
        codes.put(8356, R.drawable.ic_no_nuts);
        codes.put(8357, R.drawable.ic_fork);
        codes.put(8358, R.drawable.ic_no_shellfish);
        codes.put(8360, R.drawable.ic_cookies);
        codes.put(8361, R.drawable.ic_bento);
        codes.put(8363, R.drawable.ic_no_apple);
        codes.put(8369, R.drawable.ic_kebab);
        codes.put(8372, R.drawable.ic_move_by_trolley);
        codes.put(8379, R.drawable.ic_noodles);
        codes.put(8381, R.drawable.ic_hamburger);
        codes.put(8382, R.drawable.ic_cardboard_box);
        codes.put(8384, R.drawable.ic_shopping_basket);
        codes.put(8387, R.drawable.ic_garlic);
        codes.put(8395, R.drawable.ic_fiber);
        codes.put(8397, R.drawable.ic_no_sugar);
        codes.put(8398, R.drawable.ic_keep_dry);
        codes.put(8399, R.drawable.ic_teapot);
        codes.put(8401, R.drawable.ic_tin_can);
        codes.put(8403, R.drawable.ic_lipids);
        codes.put(8405, R.drawable.ic_beet);
        codes.put(8407, R.drawable.ic_no_crustaceans);
        codes.put(8413, R.drawable.ic_no_soy);
        codes.put(8415, R.drawable.ic_coffee);
        codes.put(8417, R.drawable.ic_vegan_symbol);
        codes.put(8419, R.drawable.ic_eggs);
        codes.put(8423, R.drawable.ic_no_sesame);
        codes.put(8433, R.drawable.ic_vegetarian_food);
        codes.put(8435, R.drawable.ic_doughnut);
        codes.put(8437, R.drawable.ic_protein);
        codes.put(8445, R.drawable.ic_vegan_food);
        codes.put(8449, R.drawable.ic_birthday_cake);
        codes.put(8451, R.drawable.ic_no_milk);
        codes.put(8453, R.drawable.ic_no_mustard);
        codes.put(8459, R.drawable.ic_no_gluten);
        codes.put(8463, R.drawable.ic_waiter);
        codes.put(8465, R.drawable.ic_shellfish);
        codes.put(8466, R.drawable.ic_wallpaper_roll);
        codes.put(8467, R.drawable.ic_taco);
        codes.put(8468, R.drawable.ic_vacuum_cleaner);
        codes.put(8469, R.drawable.ic_knife);
        codes.put(8473, R.drawable.ic_no_lupines);
        codes.put(8476, R.drawable.ic_carbohydrates);
        codes.put(8482, R.drawable.ic_ice_cream_bowl);
        codes.put(8536, R.drawable.ic_cooking_pot);
        codes.put(8540, R.drawable.ic_no_fructose);
        codes.put(8543, R.drawable.ic_open_envelope);
        codes.put(8545, R.drawable.ic_two_smartphones);
        codes.put(8546, R.drawable.ic_tongue_out);
        codes.put(8547, R.drawable.ic_sim_card);
        codes.put(8549, R.drawable.ic_high_battery);
        codes.put(8558, R.drawable.ic_nook);
        codes.put(8573, R.drawable.ic_boy);
        codes.put(8574, R.drawable.ic_charge_battery);
        codes.put(8575, R.drawable.ic_pacifier);
        codes.put(8576, R.drawable.ic_multiple_devices);
        codes.put(8583, R.drawable.ic_baby_bottle);
        codes.put(8585, R.drawable.ic_safety_pin);
        codes.put(8589, R.drawable.ic_girl);
        codes.put(8597, R.drawable.ic_tricycle);
        codes.put(8598, R.drawable.ic_not_suitable_for_children_under_age_x);
        codes.put(8602, R.drawable.ic_bib);
        codes.put(8604, R.drawable.ic_romper);
        codes.put(8606, R.drawable.ic_crib);
        codes.put(8608, R.drawable.ic_powder);
        codes.put(8610, R.drawable.ic_baby_feet);
        codes.put(8613, R.drawable.ic_keep_away_from_children);
        codes.put(8619, R.drawable.ic_father);
        codes.put(8621, R.drawable.ic_nappy);
        codes.put(8623, R.drawable.ic_crying_baby);
        codes.put(8629, R.drawable.ic_pregnant);
        codes.put(8645, R.drawable.ic_water_park);
        codes.put(8647, R.drawable.ic_no_running);
        codes.put(8651, R.drawable.ic_portrait);
        codes.put(8653, R.drawable.ic_fountain);
        codes.put(8669, R.drawable.ic_park_concert_shell);
        codes.put(8670, R.drawable.ic_ferris_wheel);
        codes.put(8672, R.drawable.ic_no_camera);
        codes.put(8682, R.drawable.ic_monastery);
        codes.put(8688, R.drawable.ic_basilica);
        codes.put(8690, R.drawable.ic_city_hall);
        codes.put(8698, R.drawable.ic_no_animals);
        codes.put(8700, R.drawable.ic_no_weapons);
        codes.put(8704, R.drawable.ic_pagoda);
        codes.put(8714, R.drawable.ic_city_bench);
        codes.put(8718, R.drawable.ic_roller_coaster);
        codes.put(8720, R.drawable.ic_skeeball);
        codes.put(8724, R.drawable.ic_no_credit_cards);
        codes.put(8732, R.drawable.ic_chapel);
        codes.put(8736, R.drawable.ic_no_baggage);
        codes.put(8738, R.drawable.ic_no_cash);
        codes.put(8749, R.drawable.ic_synagogue);
        codes.put(8779, R.drawable.ic_parliament);
        codes.put(8781, R.drawable.ic_no_shoes);
        codes.put(8793, R.drawable.ic_cathedral);
        // 8808, 8818, 8824 and 8831 are each written twice in SOCIAL_MEDIA, and the set keeps the
        // first copy of each.
        codes.put(8808, R.drawable.ic_linkedin);
        codes.put(8818, R.drawable.ic_facebook_old);
        codes.put(8824, R.drawable.ic_twitter);
        codes.put(8831, R.drawable.ic_instagram_old);
        codes.put(8851, R.drawable.ic_ticket);
        codes.put(8874, R.drawable.ic_audience);
        codes.put(8890, R.drawable.ic_animation);
        codes.put(8911, R.drawable.ic_fairytale);
        codes.put(8913, R.drawable.ic_comedy);
        codes.put(8917, R.drawable.ic_ballet_shoes);
        codes.put(8925, R.drawable.ic_sci_fi);
        codes.put(8927, R.drawable.ic_drama);
        codes.put(8929, R.drawable.ic_western);
        codes.put(8931, R.drawable.ic_action);
        codes.put(8933, R.drawable.ic_opera_glasses);
        codes.put(8942, R.drawable.ic_worker_male);
        codes.put(8949, R.drawable.ic_old_woman);
        codes.put(8951, R.drawable.ic_conference);
        codes.put(8956, R.drawable.ic_policeman_male_v1);
        codes.put(8958, R.drawable.ic_under_pressure_male_v1);
        codes.put(8961, R.drawable.ic_oppression);
        codes.put(8963, R.drawable.ic_dance_with_devil);
        codes.put(8965, R.drawable.ic_workers_male);
        codes.put(8967, R.drawable.ic_cook_male);
        codes.put(8969, R.drawable.ic_doctor_male);
        codes.put(8974, R.drawable.ic_dizzy_person_2);
        codes.put(8979, R.drawable.ic_silenced);
        codes.put(8981, R.drawable.ic_old_man);
        codes.put(8984, R.drawable.ic_farmer_male_v1);
        codes.put(8985, R.drawable.ic_fireman_male);
        codes.put(8987, R.drawable.ic_swearing_male);
        codes.put(8988, R.drawable.ic_head_in_sand);
        codes.put(8992, R.drawable.ic_racism);
        codes.put(8994, R.drawable.ic_facepalm);
        codes.put(8997, R.drawable.ic_nurse_female);
        codes.put(8999, R.drawable.ic_suppression);
        codes.put(9000, R.drawable.ic_moderator_male);
        codes.put(9002, R.drawable.ic_tied_hands);
        codes.put(9010, R.drawable.ic_movie);
        codes.put(9012, R.drawable.ic_robot);
        codes.put(9013, R.drawable.ic_night_landscape);
        codes.put(9014, R.drawable.ic_biohazard);
        codes.put(9024, R.drawable.ic_radio_active);
        codes.put(9033, R.drawable.ic_strike);
        codes.put(9094, R.drawable.ic_electricity);
        codes.put(9098, R.drawable.ic_factory);
        codes.put(9110, R.drawable.ic_engineering);
        codes.put(9116, R.drawable.ic_biotech);
        codes.put(9122, R.drawable.ic_gas_mask);
        codes.put(9128, R.drawable.ic_poison);
        codes.put(9137, R.drawable.ic_recycling);
        codes.put(9186, R.drawable.ic_cow);
        codes.put(9188, R.drawable.ic_dolphin);
        codes.put(9191, R.drawable.ic_shark);
        codes.put(9192, R.drawable.ic_dog_house);
        codes.put(9197, R.drawable.ic_clown_fish);
        codes.put(9199, R.drawable.ic_cat_footprint);
        codes.put(9200, R.drawable.ic_grasshopper);
        codes.put(9211, R.drawable.ic_falcon);
        codes.put(9213, R.drawable.ic_ostrich_head_in_sand);
        codes.put(9217, R.drawable.ic_dog_bone);
        codes.put(9219, R.drawable.ic_panda);
        codes.put(9221, R.drawable.ic_hummingbird);
        codes.put(9224, R.drawable.ic_mosquito);
        codes.put(9226, R.drawable.ic_bumblebee);
        codes.put(9227, R.drawable.ic_bug);
        codes.put(9228, R.drawable.ic_octopus);
        codes.put(9229, R.drawable.ic_butterfly);
        codes.put(9230, R.drawable.ic_seahorse);
        codes.put(9232, R.drawable.ic_crab);
        codes.put(9234, R.drawable.ic_ant);
        codes.put(9240, R.drawable.ic_fly);
        codes.put(9242, R.drawable.ic_dragonfly);
        codes.put(9244, R.drawable.ic_wasp);
        codes.put(9245, R.drawable.ic_coral);
        // Each key put from 9248 to 9312 is in WEATHER, and 9256 also sits in CULTURE and
        // ASTROLOGY.
        codes.put(9248, R.drawable.ic_partly_cloudy_rain);
        codes.put(9252, R.drawable.ic_downpour);
        codes.put(9256, R.drawable.ic_moon);
        codes.put(9257, R.drawable.ic_clouds);
        codes.put(9260, R.drawable.ic_partly_cloudy_night);
        codes.put(9262, R.drawable.ic_light_rain);
        codes.put(9265, R.drawable.ic_sleet);
        codes.put(9268, R.drawable.ic_earthquakes);
        codes.put(9269, R.drawable.ic_wet);
        codes.put(9271, R.drawable.ic_light_snow);
        codes.put(9272, R.drawable.ic_fires);
        codes.put(9309, R.drawable.ic_tornado);
        codes.put(9310, R.drawable.ic_storm);
        codes.put(9311, R.drawable.ic_floods);
        codes.put(9312, R.drawable.ic_hail);
        codes.put(9316, R.drawable.ic_bus2);
        codes.put(9323, R.drawable.ic_pickup);
        codes.put(9336, R.drawable.ic_prop_plane);
        codes.put(9337, R.drawable.ic_interstate_truck);
        codes.put(9338, R.drawable.ic_roadblock);
        codes.put(9349, R.drawable.ic_steering_wheel);
        codes.put(9350, R.drawable.ic_helicopter);
        codes.put(9352, R.drawable.ic_airplane_take_off);
        codes.put(9355, R.drawable.ic_go_kart);
        codes.put(9357, R.drawable.ic_wheel);
        codes.put(9358, R.drawable.ic_scooter);
        codes.put(9359, R.drawable.ic_taxi);
        codes.put(9374, R.drawable.ic_tram);
        codes.put(9378, R.drawable.ic_rocket);
        codes.put(9391, R.drawable.ic_audio_wave2);
        codes.put(9392, R.drawable.ic_violin);
        codes.put(9396, R.drawable.ic_tuba);
        codes.put(9397, R.drawable.ic_timpani);
        codes.put(9398, R.drawable.ic_piano);
        codes.put(9401, R.drawable.ic_lyre_v1);
        codes.put(9404, R.drawable.ic_herald_trumpet);
        codes.put(9407, R.drawable.ic_no_microphone);
        codes.put(9413, R.drawable.ic_saxophone);
        codes.put(9416, R.drawable.ic_choir_v1);
        codes.put(9418, R.drawable.ic_headset);
        codes.put(9424, R.drawable.ic_flute);
        codes.put(9426, R.drawable.ic_music_conductor);
        // 9428, 9434, 9439, 9463, 9473, 9479 and 9487 are in both ALPHABET_AND_NUMBERS and
        // SCIENCE.
        codes.put(9428, R.drawable.ic_pi);
        codes.put(9429, R.drawable.ic_approximately_equal);
        codes.put(9432, R.drawable.ic_more_than);
        codes.put(9433, R.drawable.ic_multiply);
        codes.put(9434, R.drawable.ic_alpha);
        codes.put(9438, R.drawable.ic_less_than);
        codes.put(9439, R.drawable.ic_beta);
        codes.put(9440, R.drawable.ic_temperature);
        codes.put(9441, R.drawable.ic_plus_minus);
        codes.put(9442, R.drawable.ic_school_director);
        codes.put(9443, R.drawable.ic_more_or_equal);
        codes.put(9444, R.drawable.ic_equal_sign);
        codes.put(9445, R.drawable.ic_square_root);
        codes.put(9448, R.drawable.ic_chromatography);
        codes.put(9450, R.drawable.ic_section);
        codes.put(9451, R.drawable.ic_approximately_not_equal);
        codes.put(9452, R.drawable.ic_length);
        codes.put(9457, R.drawable.ic_hashtag);
        codes.put(9462, R.drawable.ic_percentage);
        codes.put(9463, R.drawable.ic_sigma);
        codes.put(9469, R.drawable.ic_exam);
        codes.put(9470, R.drawable.ic_math);
        codes.put(9471, R.drawable.ic_physics);
        codes.put(9473, R.drawable.ic_omega);
        codes.put(9474, R.drawable.ic_not_equal);
        codes.put(9475, R.drawable.ic_caliper);
        codes.put(9476, R.drawable.ic_less_or_equal);
        codes.put(9479, R.drawable.ic_gamma);
        codes.put(9480, R.drawable.ic_literature);
        codes.put(9482, R.drawable.ic_law);
        codes.put(9486, R.drawable.ic_classroom);
        codes.put(9487, R.drawable.ic_mu);
        codes.put(9493, R.drawable.ic_dna_helix);
        codes.put(9494, R.drawable.ic_divide);
        codes.put(9497, R.drawable.ic_mortar_and_pestle);
        codes.put(9498, R.drawable.ic_stomach);
        codes.put(9504, R.drawable.ic_suicide_risk);
        codes.put(9508, R.drawable.ic_hospital_3);
        codes.put(9510, R.drawable.ic_not_hearing);
        codes.put(9512, R.drawable.ic_virus);
        codes.put(9514, R.drawable.ic_cancer_ribbon);
        codes.put(9515, R.drawable.ic_sign_language_interpretation);
        codes.put(9517, R.drawable.ic_micropore_tape);
        codes.put(9521, R.drawable.ic_antiseptic_cream);
        codes.put(9522, R.drawable.ic_caduceus);
        codes.put(9523, R.drawable.ic_diabetes);
        codes.put(9529, R.drawable.ic_blind);
        codes.put(9532, R.drawable.ic_access_for_blind);
        codes.put(9533, R.drawable.ic_counselor);
        codes.put(9534, R.drawable.ic_crutch);
        codes.put(9535, R.drawable.ic_walking_stick);
        codes.put(9536, R.drawable.ic_bandage_v1);
        codes.put(9541, R.drawable.ic_ambulance);
        codes.put(9544, R.drawable.ic_skeleton);
        codes.put(9545, R.drawable.ic_escape_mask);
        codes.put(9547, R.drawable.ic_false_teeth);
        codes.put(9552, R.drawable.ic_medical_heart);
        codes.put(9553, R.drawable.ic_medical_thermometer);
        codes.put(9565, R.drawable.ic_syringe);
        codes.put(9567, R.drawable.ic_mental_state);
        codes.put(9568, R.drawable.ic_lungs);
        codes.put(9569, R.drawable.ic_skull);
        codes.put(9570, R.drawable.ic_medical_doctor);
        codes.put(9622, R.drawable.ic_microphone);
        codes.put(9723, R.drawable.ic_coffee_maker);
        codes.put(9728, R.drawable.ic_crying);
        codes.put(9733, R.drawable.ic_compass_v1);
        codes.put(9760, R.drawable.ic_pushups);
        codes.put(9763, R.drawable.ic_roller_skating);
        codes.put(9766, R.drawable.ic_canoe_slalom);
        codes.put(9769, R.drawable.ic_exercise);
        codes.put(9771, R.drawable.ic_squats);
        codes.put(9774, R.drawable.ic_pilates);
        codes.put(9782, R.drawable.ic_curls_with_dumbbells);
        codes.put(9785, R.drawable.ic_neck);
        codes.put(9786, R.drawable.ic_rowing);
        codes.put(9787, R.drawable.ic_sup);
        codes.put(9788, R.drawable.ic_climbing_helmet);
        codes.put(9792, R.drawable.ic_in_air);
        codes.put(9794, R.drawable.ic_treadmill);
        codes.put(9799, R.drawable.ic_chest);
        codes.put(9803, R.drawable.ic_kitesurfing);
        codes.put(9804, R.drawable.ic_jump_rope);
        codes.put(9808, R.drawable.ic_guru);
        codes.put(9810, R.drawable.ic_pullups);
        codes.put(9812, R.drawable.ic_rollerblade);
        codes.put(9815, R.drawable.ic_paragliding);
        codes.put(9816, R.drawable.ic_leg);
        codes.put(9819, R.drawable.ic_bench_press);
        codes.put(9821, R.drawable.ic_handball);
        codes.put(9822, R.drawable.ic_frisbee);
        codes.put(9828, R.drawable.ic_leaderboard);
        codes.put(9832, R.drawable.ic_surfing);
        codes.put(9833, R.drawable.ic_bench_press_with_dumbbells);
        codes.put(9834, R.drawable.ic_torso);
        codes.put(9836, R.drawable.ic_cricket);
        codes.put(9838, R.drawable.ic_bungee_jumping);
        codes.put(9841, R.drawable.ic_prelum);
        codes.put(9842, R.drawable.ic_championship_belt);
        codes.put(9844, R.drawable.ic_trekking);
        codes.put(9845, R.drawable.ic_skateboarding);
        codes.put(9846, R.drawable.ic_cycling_track);
        codes.put(9848, R.drawable.ic_bench_over_head);
        codes.put(9850, R.drawable.ic_ski_simulator);
        codes.put(9852, R.drawable.ic_back_muscles);
        codes.put(9854, R.drawable.ic_stepper);
        codes.put(9855, R.drawable.ic_shoulders);
        codes.put(9856, R.drawable.ic_forest);
        codes.put(9857, R.drawable.ic_sea_waves);
        codes.put(9858, R.drawable.ic_shoes);
        codes.put(9859, R.drawable.ic_flippers);
        codes.put(9860, R.drawable.ic_coliseum);
        codes.put(9861, R.drawable.ic_human_footprints);
        codes.put(9869, R.drawable.ic_matches);
        codes.put(9871, R.drawable.ic_big_ben);
        codes.put(9877, R.drawable.ic_eiffel_tower);
        codes.put(9878, R.drawable.ic_swiss_army_knife);
        codes.put(9880, R.drawable.ic_sleeping_bag);
        codes.put(9883, R.drawable.ic_cave);
        codes.put(9889, R.drawable.ic_coconut_cocktail);
        codes.put(9891, R.drawable.ic_creek);
        codes.put(9892, R.drawable.ic_mask_snorkel);
        codes.put(9893, R.drawable.ic_survival_bag);
        codes.put(9899, R.drawable.ic_camping_tent);
        // These codes do not follow digit order: 9903 gives the 0 drawable, 9905 gives 1 and 9901
        // gives 3. Lookups go by code, so a caller must not derive a digit from code minus 9901.
        codes.put(9901, R.drawable.ic_3_circle);
        codes.put(9902, R.drawable.ic_5_circle);
        codes.put(9903, R.drawable.ic_0_circle);
        codes.put(9904, R.drawable.ic_7_circle);
        codes.put(9905, R.drawable.ic_1_circle);
        codes.put(9906, R.drawable.ic_9_circle);
        codes.put(9907, R.drawable.ic_8_circle);
        codes.put(9908, R.drawable.ic_4_circle);
        codes.put(9909, R.drawable.ic_2_circle);
        codes.put(9910, R.drawable.ic_6_circle);
        codes.put(9922, R.drawable.ic_wifi);
        // The keys from 9992 to 10033 are ASTROLOGY codes, apart from 10005, 10011 and 10027,
        // which WEATHER also holds, and 10021, which PEOPLE also lists.
        codes.put(9992, R.drawable.ic_aquarius);
        codes.put(9993, R.drawable.ic_year_of_tiger);
        codes.put(9995, R.drawable.ic_water_element);
        codes.put(9996, R.drawable.ic_cancer);
        codes.put(9998, R.drawable.ic_taurus);
        codes.put(9999, R.drawable.ic_scorpio);
        codes.put(10000, R.drawable.ic_year_of_dragon);
        codes.put(10001, R.drawable.ic_year_of_ox);
        codes.put(10003, R.drawable.ic_sagittarius);
        codes.put(10004, R.drawable.ic_capricorn);
        codes.put(10005, R.drawable.ic_spring);
        codes.put(10006, R.drawable.ic_year_of_monkey);
        codes.put(10007, R.drawable.ic_virgo);
        codes.put(10008, R.drawable.ic_pisces);
        codes.put(10009, R.drawable.ic_year_of_snake);
        codes.put(10011, R.drawable.ic_autumn);
        codes.put(10013, R.drawable.ic_air_element);
        codes.put(10015, R.drawable.ic_earth_element);
        codes.put(10016, R.drawable.ic_year_of_rooster);
        codes.put(10019, R.drawable.ic_gemini);
        codes.put(10020, R.drawable.ic_year_of_rabbit);
        codes.put(10021, R.drawable.ic_fortune_teller);
        codes.put(10022, R.drawable.ic_fire_element);
        codes.put(10023, R.drawable.ic_year_of_rat);
        codes.put(10024, R.drawable.ic_year_of_horse);
        codes.put(10025, R.drawable.ic_libra);
        codes.put(10027, R.drawable.ic_summer);
        codes.put(10030, R.drawable.ic_leo);
        codes.put(10032, R.drawable.ic_year_of_pig);
        codes.put(10033, R.drawable.ic_aries);
        codes.put(10034, R.drawable.ic_clock);
        codes.put(10062, R.drawable.ic_today);
        codes.put(10082, R.drawable.ic_stopwatch);
        codes.put(10087, R.drawable.ic_field);
        codes.put(10088, R.drawable.ic_water_hose);
        codes.put(10089, R.drawable.ic_sickle);
        codes.put(10090, R.drawable.ic_grapes);
        codes.put(10091, R.drawable.ic_barley);
        codes.put(10092, R.drawable.ic_oak_leaf);
        codes.put(10093, R.drawable.ic_hay);
        codes.put(10094, R.drawable.ic_hand_planting);
        codes.put(10095, R.drawable.ic_mushroom);
        codes.put(10096, R.drawable.ic_compost_heap);
        codes.put(10097, R.drawable.ic_sprout);
        codes.put(10098, R.drawable.ic_farm);
        codes.put(10100, R.drawable.ic_garden_shears);
        codes.put(10103, R.drawable.ic_plant_under_sun);
        codes.put(10104, R.drawable.ic_scythe);
        codes.put(10107, R.drawable.ic_strawberry);
        codes.put(10109, R.drawable.ic_tomato);
        codes.put(10110, R.drawable.ic_well);
        codes.put(10111, R.drawable.ic_nut);
        codes.put(10112, R.drawable.ic_pear);
        codes.put(10113, R.drawable.ic_citrus_v1);
        codes.put(10114, R.drawable.ic_hops);
        codes.put(10116, R.drawable.ic_watering_can);
        codes.put(10117, R.drawable.ic_wheat);
        codes.put(10118, R.drawable.ic_leaf);
        codes.put(10119, R.drawable.ic_plant_under_rain);
        codes.put(10120, R.drawable.ic_wheelbarrow);
        codes.put(10121, R.drawable.ic_paper_bag_with_seeds);
        codes.put(10122, R.drawable.ic_deadly_spray);
        codes.put(10125, R.drawable.ic_pitchfork);
        codes.put(10126, R.drawable.ic_flower);
        codes.put(10128, R.drawable.ic_coffin);
        codes.put(10129, R.drawable.ic_black_cat);
        codes.put(10130, R.drawable.ic_halloween_candy);
        codes.put(10132, R.drawable.ic_christmas_gift);
        codes.put(10133, R.drawable.ic_santa);
        codes.put(10137, R.drawable.ic_ghost);
        codes.put(10140, R.drawable.ic_sleep);
        codes.put(10145, R.drawable.ic_christmas_candle);
        codes.put(10147, R.drawable.ic_jingle_bell);
        codes.put(10149, R.drawable.ic_wedding_cake);
        codes.put(10150, R.drawable.ic_spider);
        codes.put(10151, R.drawable.ic_christmas_tree);
        codes.put(10152, R.drawable.ic_wedding_rings);
        codes.put(10153, R.drawable.ic_two_hearts);
        codes.put(10157, R.drawable.ic_bridal_bouquet);
        codes.put(10158, R.drawable.ic_snowflake);
        codes.put(10160, R.drawable.ic_star_of_bethlehem);
        codes.put(10161, R.drawable.ic_spiderweb);
        codes.put(10163, R.drawable.ic_snowman);
        codes.put(10165, R.drawable.ic_reindeer);
        codes.put(10166, R.drawable.ic_mummy);
        codes.put(10169, R.drawable.ic_sleigh);
        codes.put(10170, R.drawable.ic_bat);
        codes.put(10172, R.drawable.ic_diamond_v1);
        codes.put(10175, R.drawable.ic_beanie);
        codes.put(10177, R.drawable.ic_hanger);
        codes.put(10179, R.drawable.ic_trousers);
        codes.put(10182, R.drawable.ic_flip_flops);
        codes.put(10184, R.drawable.ic_jumper);
        codes.put(10185, R.drawable.ic_mittens);
        codes.put(10186, R.drawable.ic_mens_underwear);
        codes.put(10187, R.drawable.ic_baseball_cap);
        codes.put(10188, R.drawable.ic_scarf);
        codes.put(10189, R.drawable.ic_bra);
        codes.put(10190, R.drawable.ic_shorts);
        codes.put(10191, R.drawable.ic_jacket);
        codes.put(10192, R.drawable.ic_panties);
        codes.put(10193, R.drawable.ic_socks);
        codes.put(10212, R.drawable.ic_xylophone);
        codes.put(10213, R.drawable.ic_housekeeper_female);
        codes.put(10214, R.drawable.ic_housekeeper_male);
        // 10267 to 10273 are all in HANDS.
        codes.put(10267, R.drawable.ic_thumbs_down);
        codes.put(10268, R.drawable.ic_three_fingers);
        codes.put(10269, R.drawable.ic_two_fingers);
        codes.put(10270, R.drawable.ic_middle_finger);
        codes.put(10271, R.drawable.ic_thumb_up);
        codes.put(10272, R.drawable.ic_hand);
        codes.put(10273, R.drawable.ic_four_fingers);
        codes.put(10276, R.drawable.ic_diamonds);
        codes.put(10279, R.drawable.ic_minecraft_pickaxe);
        codes.put(10280, R.drawable.ic_minecraft_axe);
        codes.put(10281, R.drawable.ic_joker);
        codes.put(10282, R.drawable.ic_three_leaf_clover);
        codes.put(10283, R.drawable.ic_chip_v1);
        codes.put(10284, R.drawable.ic_minecraft_shovel);
        codes.put(10286, R.drawable.ic_magnet);
        codes.put(10287, R.drawable.ic_hearts);
        codes.put(10288, R.drawable.ic_king);
        codes.put(10289, R.drawable.ic_queen);
        codes.put(10290, R.drawable.ic_pawn);
        codes.put(10293, R.drawable.ic_horseshoe);
        codes.put(10298, R.drawable.ic_bishop);
        codes.put(10299, R.drawable.ic_octahedron);
        codes.put(10301, R.drawable.ic_clubs);
        codes.put(10302, R.drawable.ic_rook);
        codes.put(10304, R.drawable.ic_spades);
        codes.put(10343, R.drawable.ic_no_video);
        codes.put(10344, R.drawable.ic_barber_pole);
        codes.put(10345, R.drawable.ic_cosmetic_brush);
        codes.put(10346, R.drawable.ic_van_dyke);
        codes.put(10347, R.drawable.ic_hair_brush);
        codes.put(10348, R.drawable.ic_cosmetic_soap);
        codes.put(10351, R.drawable.ic_hair_dryer);
        codes.put(10353, R.drawable.ic_mirror);
        codes.put(10357, R.drawable.ic_person_in_a_mirror);
        codes.put(10358, R.drawable.ic_perfume_bottle);
        codes.put(10360, R.drawable.ic_deodorant_spray);
        codes.put(10361, R.drawable.ic_mustache);
        codes.put(10363, R.drawable.ic_comb);
        codes.put(10366, R.drawable.ic_barber_chair);
        codes.put(10370, R.drawable.ic_viking_helmet);
        codes.put(10371, R.drawable.ic_origami);
        codes.put(10375, R.drawable.ic_geisha);
        codes.put(10377, R.drawable.ic_hanukkah);
        codes.put(10380, R.drawable.ic_lantern);
        codes.put(10383, R.drawable.ic_rainy_weather);
        codes.put(10384, R.drawable.ic_kippah);
        codes.put(10385, R.drawable.ic_mosque);
        codes.put(10388, R.drawable.ic_torah);
        codes.put(10390, R.drawable.ic_mezuzah);
        codes.put(10392, R.drawable.ic_chili_pepper);
        codes.put(10393, R.drawable.ic_queen_uk);
        codes.put(10399, R.drawable.ic_viking_ship);
        codes.put(10400, R.drawable.ic_german_hat);
        codes.put(10404, R.drawable.ic_ankh);
        codes.put(10405, R.drawable.ic_chichen_itza);
        codes.put(10406, R.drawable.ic_pyramids);
        codes.put(10408, R.drawable.ic_kettle);
        codes.put(10498, R.drawable.ic_shield);
        codes.put(10515, R.drawable.ic_microorganisms);
        codes.put(10516, R.drawable.ic_building);
        codes.put(10518, R.drawable.ic_particles);
        codes.put(10521, R.drawable.ic_uninstalling_updates);
        codes.put(10524, R.drawable.ic_cream_tube);
        codes.put(10527, R.drawable.ic_move_shit_around);
        codes.put(10528, R.drawable.ic_spy_male);
        codes.put(10530, R.drawable.ic_shit_hits_fan);
        codes.put(10531, R.drawable.ic_full_of_shit);
        codes.put(10538, R.drawable.ic_battleship);
        codes.put(10539, R.drawable.ic_rucksack);
        codes.put(10542, R.drawable.ic_fighter_jet);
        codes.put(10550, R.drawable.ic_boots);
        codes.put(10556, R.drawable.ic_grenade);
        codes.put(10562, R.drawable.ic_sword);
        codes.put(10565, R.drawable.ic_coronavirus);
        codes.put(10567, R.drawable.ic_exclamation_mark);
        codes.put(10617, R.drawable.ic_asterisk);
        codes.put(10618, R.drawable.ic_radar);
        codes.put(10658, R.drawable.ic_waiting_room);
        codes.put(10682, R.drawable.ic_skirt);
        codes.put(10694, R.drawable.ic_soy);
        codes.put(10698, R.drawable.ic_hotel_information);
        codes.put(10699, R.drawable.ic_water_transportation);
        codes.put(10716, R.drawable.ic_milk_bottle);
        codes.put(10717, R.drawable.ic_medal2);
        codes.put(10731, R.drawable.ic_palm_tree);
        codes.put(10732, R.drawable.ic_dining_room);
        codes.put(10733, R.drawable.ic_fire_hydrant);
        codes.put(10739, R.drawable.ic_translation);
        codes.put(10749, R.drawable.ic_no_entry);
        codes.put(10768, R.drawable.ic_work);
        codes.put(10788, R.drawable.ic_reminder);
        codes.put(10811, R.drawable.ic_read_in_bed);
        codes.put(10812, R.drawable.ic_make_love);
        codes.put(10849, R.drawable.ic_call_in_bed);
        codes.put(10850, R.drawable.ic_watch_tv_in_bed);
        codes.put(10851, R.drawable.ic_work_in_bed);
        codes.put(11076, R.drawable.ic_rock_music);
        codes.put(11092, R.drawable.ic_fireman_boots);
        codes.put(11093, R.drawable.ic_fireman_coat);
        codes.put(11094, R.drawable.ic_no_open_fire);
        codes.put(11101, R.drawable.ic_pinterest);
        codes.put(11139, R.drawable.ic_movie_projector);
        codes.put(11158, R.drawable.ic_commercial);
        codes.put(11210, R.drawable.ic_cactus);
        codes.put(11211, R.drawable.ic_avocado);
        codes.put(11212, R.drawable.ic_kiwi);
        codes.put(11214, R.drawable.ic_businessman);
        codes.put(11215, R.drawable.ic_certificate);
        codes.put(11218, R.drawable.ic_technical_support);
        codes.put(11219, R.drawable.ic_maintenance);
        codes.put(11220, R.drawable.ic_conference_call);
        codes.put(11223, R.drawable.ic_comments);
        codes.put(11225, R.drawable.ic_graduation_cap);
        codes.put(11226, R.drawable.ic_businesswoman);
        codes.put(11257, R.drawable.ic_paprika);
        codes.put(11258, R.drawable.ic_watermelon);
        codes.put(11259, R.drawable.ic_pomegranate);
        codes.put(11267, R.drawable.ic_online_support);
        codes.put(11270, R.drawable.ic_organization);
        codes.put(11272, R.drawable.ic_planner);
        codes.put(11312, R.drawable.ic_broccoli);
        codes.put(11313, R.drawable.ic_pc_on_desk);
        codes.put(11322, R.drawable.ic_attach);
        codes.put(11368, R.drawable.ic_onion);
        codes.put(11402, R.drawable.ic_video_call);
        codes.put(11460, R.drawable.ic_android);
        codes.put(11461, R.drawable.ic_empty_battery);
        codes.put(11469, R.drawable.ic_missed_call);
        codes.put(11475, R.drawable.ic_speaker);
        codes.put(11477, R.drawable.ic_tape_measure_sewing);
        codes.put(11479, R.drawable.ic_astronaut);
        codes.put(11490, R.drawable.ic_planet);
        codes.put(11491, R.drawable.ic_comet);
        codes.put(11497, R.drawable.ic_statistics);
        codes.put(11516, R.drawable.ic_shower_and_tub);
        codes.put(11517, R.drawable.ic_jacuzzi);
        codes.put(11523, R.drawable.ic_cinema_);
        codes.put(11596, R.drawable.ic_jason_voorhees);
        codes.put(11597, R.drawable.ic_novel);
        codes.put(11603, R.drawable.ic_launched_rocket);
        codes.put(11631, R.drawable.ic_sport);
        codes.put(11662, R.drawable.ic_country_music);
        codes.put(11663, R.drawable.ic_folk_music);
        codes.put(11666, R.drawable.ic_pineapple);
        codes.put(11668, R.drawable.ic_appointment_reminders);
        codes.put(11708, R.drawable.ic_drop_zone);
        codes.put(11767, R.drawable.ic_delete);
        codes.put(11777, R.drawable.ic_collaborator_male);
        codes.put(11780, R.drawable.ic_gender);
        codes.put(11781, R.drawable.ic_guest_male_v1);
        codes.put(12411, R.drawable.ic_fire_truck);
        codes.put(12428, R.drawable.ic_product);
        codes.put(12429, R.drawable.ic_fishing);
        codes.put(12430, R.drawable.ic_parachute);
        codes.put(12431, R.drawable.ic_skydiving);
        codes.put(12434, R.drawable.ic_tourist_male);
        codes.put(12480, R.drawable.ic_fire_alarm);
        codes.put(12494, R.drawable.ic_recurring_appointment);
        codes.put(12495, R.drawable.ic_no_selfie);
        codes.put(12496, R.drawable.ic_no_selfie_stick);
        codes.put(12531, R.drawable.ic_evil);
        codes.put(12551, R.drawable.ic_fax);
        codes.put(12601, R.drawable.ic_corn);
        codes.put(12602, R.drawable.ic_chevron);
        codes.put(12620, R.drawable.ic_more);
        codes.put(12621, R.drawable.ic_hashtag_large);
        codes.put(12622, R.drawable.ic_infinity_large);
        codes.put(12627, R.drawable.ic_high_importance);
        codes.put(12628, R.drawable.ic_paper_plane);
        codes.put(12629, R.drawable.ic_note);
        codes.put(12630, R.drawable.ic_send_file);
        codes.put(12647, R.drawable.ic_settings_3);
        codes.put(12664, R.drawable.ic_airplane_landing);
        codes.put(12665, R.drawable.ic_airplane_mode_on);
        codes.put(12696, R.drawable.ic_bar);
        codes.put(12697, R.drawable.ic_bird);
        codes.put(12704, R.drawable.ic_prawn);
        codes.put(12717, R.drawable.ic_airplane_mode_off);
        codes.put(12727, R.drawable.ic_no_diving);
        codes.put(12729, R.drawable.ic_dangerous_current);
        codes.put(12732, R.drawable.ic_no_swimming);
        codes.put(12735, R.drawable.ic_no_scuba_diving);
        codes.put(13888, R.drawable.ic_open_window);
        codes.put(13990, R.drawable.ic_dishwasher);
        codes.put(14736, R.drawable.ic_gender_neutral_user);
        codes.put(14863, R.drawable.ic_ignore);
        codes.put(15099, R.drawable.ic_average_math);
        codes.put(15216, R.drawable.ic_fingers_crossed);
        codes.put(15329, R.drawable.ic_no_celery);
        codes.put(15562, R.drawable.ic_seesaw);
        codes.put(15563, R.drawable.ic_cable_car);
        codes.put(15564, R.drawable.ic_electric_bumper_car);
        codes.put(15567, R.drawable.ic_swinging_boat);
        codes.put(15768, R.drawable.ic_swing_ride);
        codes.put(15770, R.drawable.ic_big_drop);
        codes.put(15771, R.drawable.ic_tank);
        codes.put(15922, R.drawable.ic_dolmades);
        codes.put(15929, R.drawable.ic_hourglass);
        codes.put(15936, R.drawable.ic_natural_food);
        codes.put(15937, R.drawable.ic_organic_food);
        codes.put(15938, R.drawable.ic_olive);
        codes.put(15939, R.drawable.ic_olive_oil);
        codes.put(15940, R.drawable.ic_no_chat);
        codes.put(15941, R.drawable.ic_tentacles);
        codes.put(15943, R.drawable.ic_military_helicopter);
        codes.put(15944, R.drawable.ic_ship_wheel);
        codes.put(15999, R.drawable.ic_nachos);
        codes.put(16000, R.drawable.ic_quesadilla);
        codes.put(16001, R.drawable.ic_helping_hand);
        codes.put(16006, R.drawable.ic_tapas);
        codes.put(16176, R.drawable.ic_face_powder);
        codes.put(16309, R.drawable.ic_agreement);
        codes.put(16310, R.drawable.ic_idea_bank);
        codes.put(16421, R.drawable.ic_flash_on);
        codes.put(16495, R.drawable.ic_flying_stork_with_bundle);
        codes.put(16500, R.drawable.ic_angry_fist);
        codes.put(16557, R.drawable.ic_scout_sign);
        codes.put(16690, R.drawable.ic_sedan);
        codes.put(16692, R.drawable.ic_suv);
        codes.put(16694, R.drawable.ic_convertible);
        codes.put(16695, R.drawable.ic_tow_truck);
        codes.put(16699, R.drawable.ic_traffic_jam);
        codes.put(16731, R.drawable.ic_armored_helmet);
        codes.put(16732, R.drawable.ic_knight_shield);
        codes.put(16733, R.drawable.ic_whatsapp);
        codes.put(16828, R.drawable.ic_eggplant);
        codes.put(16829, R.drawable.ic_cucumber);
        codes.put(16830, R.drawable.ic_radish);
        codes.put(16834, R.drawable.ic_crashed_car);
        codes.put(16893, R.drawable.ic_cabbage);
        codes.put(16919, R.drawable.ic_leek);
        codes.put(16920, R.drawable.ic_kohlrabi);
        codes.put(16999, R.drawable.ic_potato);
        codes.put(17000, R.drawable.ic_dragon_fruit);
        codes.put(17001, R.drawable.ic_windsock);
        codes.put(17093, R.drawable.ic_pie);
        codes.put(17108, R.drawable.ic_wash_your_hands);
        codes.put(17110, R.drawable.ic_watch_your_step);
        codes.put(17111, R.drawable.ic_slippery_floor);
        codes.put(17759, R.drawable.ic_jet_engine);
        codes.put(17760, R.drawable.ic_jet_engine_transportation_cradle);
        codes.put(17772, R.drawable.ic_scissor_lift);
        codes.put(17878, R.drawable.ic_court_judge);
        codes.put(17955, R.drawable.ic_peach);
        codes.put(18144, R.drawable.ic_nails);
        codes.put(18343, R.drawable.ic_archers_arrow);
        codes.put(18344, R.drawable.ic_archers_bow);
        codes.put(18577, R.drawable.ic_knitting);
        codes.put(18591, R.drawable.ic_moderate_rain);
        codes.put(18592, R.drawable.ic_torrential_rain);
        codes.put(18593, R.drawable.ic_heavy_rain);
        codes.put(18594, R.drawable.ic_intense_rain);
        codes.put(18610, R.drawable.ic_light_rain_2);
        codes.put(18626, R.drawable.ic_mailbox_opened_flag_up);
        codes.put(18854, R.drawable.ic_condom);
        codes.put(18898, R.drawable.ic_small_business);
        codes.put(18899, R.drawable.ic_training);
        codes.put(18900, R.drawable.ic_blog);
        codes.put(18902, R.drawable.ic_thinking_male);
        codes.put(18905, R.drawable.ic_soap_dispenser);
        codes.put(18952, R.drawable.ic_banana);
        codes.put(18953, R.drawable.ic_peas);
        codes.put(19018, R.drawable.ic_celery);
        codes.put(19019, R.drawable.ic_pancake);
        codes.put(19095, R.drawable.ic_elderly_person);
        codes.put(19099, R.drawable.ic_time);
        codes.put(19189, R.drawable.ic_potted_plant);
        codes.put(19515, R.drawable.ic_breastfeeding);
        codes.put(19519, R.drawable.ic_melon);
        codes.put(19520, R.drawable.ic_plum);
        codes.put(19521, R.drawable.ic_raspberry);
        codes.put(19540, R.drawable.ic_no_rain);
        codes.put(19579, R.drawable.ic_armored_breastplate);
        codes.put(19693, R.drawable.ic_treehouse);
        codes.put(19694, R.drawable.ic_kicking);
        codes.put(19695, R.drawable.ic_punching);
        codes.put(19715, R.drawable.ic_thin_test_tube);
        codes.put(19754, R.drawable.ic_wrestling);
        codes.put(19755, R.drawable.ic_sparring);
        codes.put(19756, R.drawable.ic_stick_fighting);
        codes.put(19801, R.drawable.ic_hot_air_balloon);
        codes.put(19802, R.drawable.ic_horseback_riding);
        codes.put(19954, R.drawable.ic_trampoline_park);
        codes.put(20107, R.drawable.ic_sweet_potato);
        codes.put(20108, R.drawable.ic_asparagus);
        codes.put(20109, R.drawable.ic_lettuce);
        codes.put(20116, R.drawable.ic_e_learning_2);
        codes.put(20117, R.drawable.ic_e_learning);
        codes.put(20151, R.drawable.ic_kite);
        codes.put(20380, R.drawable.ic_door_opened);
        codes.put(20383, R.drawable.ic_facebook_messenger);
        codes.put(20393, R.drawable.ic_acrobatics);
        codes.put(20394, R.drawable.ic_gymnastics);
        codes.put(20397, R.drawable.ic_permanent_job);
        codes.put(20398, R.drawable.ic_contract_job);
        codes.put(20441, R.drawable.ic_chef_hat);
        codes.put(20533, R.drawable.ic_da_vinci);
        codes.put(20570, R.drawable.ic_swingset);
        codes.put(20581, R.drawable.ic_end_call);
        codes.put(20582, R.drawable.ic_segway);
        codes.put(20602, R.drawable.ic_uterus);
        codes.put(20628, R.drawable.ic_closet);
        codes.put(20629, R.drawable.ic_kids_bedroom);
        codes.put(20644, R.drawable.ic_large_intestine);
        codes.put(20805, R.drawable.ic_kimono);
        codes.put(20807, R.drawable.ic_ninja_head);
        codes.put(20854, R.drawable.ic_lip_gloss);
        codes.put(20855, R.drawable.ic_foundation_makeup);
        codes.put(20889, R.drawable.ic_tail_of_whale);
        codes.put(20890, R.drawable.ic_whale);
        codes.put(20891, R.drawable.ic_goal);
        codes.put(21021, R.drawable.ic_airplane_window_closed);
        codes.put(21022, R.drawable.ic_airplane_front_view);
        codes.put(21269, R.drawable.ic_airplane_window_open);
        codes.put(21581, R.drawable.ic_futures);
        codes.put(21605, R.drawable.ic_fingerprint);
        codes.put(21606, R.drawable.ic_bavarian_beer_mug);
        codes.put(21621, R.drawable.ic_bavarian_pretzel);
        codes.put(21696, R.drawable.ic_bavarian_wheat_beer);
        codes.put(21711, R.drawable.ic_drum_set);
        codes.put(21816, R.drawable.ic_bag_back_view);
        codes.put(21821, R.drawable.ic_bag_front_view);
        codes.put(21828, R.drawable.ic_motorbike_helmet);
        codes.put(21829, R.drawable.ic_standing_woman);
        codes.put(21830, R.drawable.ic_standing_man);
        codes.put(21866, R.drawable.ic_installing_updates);
        codes.put(21890, R.drawable.ic_sorting_arrows);
        codes.put(21919, R.drawable.ic_drone);
        codes.put(22184, R.drawable.ic_black_hat);
        codes.put(22185, R.drawable.ic_bank_card_back_side);
        codes.put(22362, R.drawable.ic_apple_watch);
        codes.put(22450, R.drawable.ic_f1_race_car_side_view);
        codes.put(22452, R.drawable.ic_f1_race_car_top_veiw);
        codes.put(22454, R.drawable.ic_doctors_laboratory_coat);
        codes.put(22458, R.drawable.ic_paper_windmill);
        codes.put(22566, R.drawable.ic_ring_front_view);
        codes.put(22802, R.drawable.ic_barometer_gauge);
        codes.put(22806, R.drawable.ic_purse_back_view);
        codes.put(22809, R.drawable.ic_purse_interior);
        codes.put(22811, R.drawable.ic_purse_front_view);
        codes.put(22853, R.drawable.ic_robot_3);
        codes.put(22854, R.drawable.ic_robot_2);
        codes.put(22925, R.drawable.ic_rubber_stamp);
        codes.put(22992, R.drawable.ic_stones);
        codes.put(22995, R.drawable.ic_video_conference);
        codes.put(23037, R.drawable.ic_spa_candle);
        codes.put(23187, R.drawable.ic_identification_documents);
        codes.put(23663, R.drawable.ic_book_shelf);
        codes.put(23895, R.drawable.ic_foam_fingers);
        codes.put(23896, R.drawable.ic_lacrosse_stick);
        codes.put(24311, R.drawable.ic_badminton_racquet);
        codes.put(24312, R.drawable.ic_shuttercock);
        codes.put(24313, R.drawable.ic_badminton);
        codes.put(24364, R.drawable.ic_ok_hand);
        codes.put(24448, R.drawable.ic_video_message);
        codes.put(24463, R.drawable.ic_rice_bowl);
        codes.put(24484, R.drawable.ic_elephant);
        codes.put(24503, R.drawable.ic_women_shoe_side_view);
        codes.put(24616, R.drawable.ic_english_mustache);
        codes.put(24762, R.drawable.ic_ethics);
        codes.put(24763, R.drawable.ic_sustainability);
        codes.put(24764, R.drawable.ic_priest);
        codes.put(24769, R.drawable.ic_american_indians_aztec);
        codes.put(24770, R.drawable.ic_feather);
        codes.put(24773, R.drawable.ic_dreamcatcher);
        codes.put(24777, R.drawable.ic_billiards);
        codes.put(24805, R.drawable.ic_softball_mitt);
        codes.put(24807, R.drawable.ic_crowbar);
        codes.put(24811, R.drawable.ic_hamper);
        codes.put(24889, R.drawable.ic_rowing_2);
        codes.put(24909, R.drawable.ic_runway);
        codes.put(24975, R.drawable.ic_dirigible);
        codes.put(25038, R.drawable.ic_birdhouse);
        codes.put(25052, R.drawable.ic_roller_coaster_car);
        codes.put(25053, R.drawable.ic_theme_park);
        codes.put(25056, R.drawable.ic_air_traffic_control_tower);
        codes.put(25093, R.drawable.ic_poultry_leg);
        codes.put(25103, R.drawable.ic_give_gift);
        codes.put(25131, R.drawable.ic_japanese_knife);
        codes.put(25151, R.drawable.ic_city);
        codes.put(25209, R.drawable.ic_mobile_order);
        codes.put(25219, R.drawable.ic_coughing);
        codes.put(25275, R.drawable.ic_solo_cup);
        codes.put(25325, R.drawable.ic_bandit);
        codes.put(25328, R.drawable.ic_sleeping_baby);
        codes.put(25351, R.drawable.ic_water_polo);
        codes.put(25358, R.drawable.ic_electric_shaver);
        codes.put(25360, R.drawable.ic_facilitator);
        codes.put(25370, R.drawable.ic_spyglass);
        codes.put(25378, R.drawable.ic_empty_dog_bowl);
        codes.put(25379, R.drawable.ic_birthday_presents);
        codes.put(25383, R.drawable.ic_tire_burning_rubber);
        codes.put(25401, R.drawable.ic_sumo);
        codes.put(25402, R.drawable.ic_graduation_scroll);
        codes.put(25419, R.drawable.ic_cigar);
        // The letter c comes from 25423, not from the 1110xx run. ALPHABET_AND_NUMBERS lists 25423
        // just before 38670.
        codes.put(25423, R.drawable.ic_c);
        codes.put(25491, R.drawable.ic_pillow);
        codes.put(25520, R.drawable.ic_pet_commands_dismiss);
        codes.put(25521, R.drawable.ic_pet_commands_follow);
        codes.put(25523, R.drawable.ic_dog_training);
        codes.put(25546, R.drawable.ic_peacock);
        codes.put(25549, R.drawable.ic_traffic_accident);
        codes.put(25731, R.drawable.ic_nordic_walking);
        codes.put(25787, R.drawable.ic_calves);
        codes.put(25788, R.drawable.ic_forearm);
        codes.put(25832, R.drawable.ic_deodorant_stick);
        codes.put(25835, R.drawable.ic_potato_chips);
        codes.put(25922, R.drawable.ic_vpn_status_bar_icon);
        codes.put(26040, R.drawable.ic_watches_front_view);
        codes.put(26046, R.drawable.ic_hornet);
        codes.put(26081, R.drawable.ic_porridge);
        codes.put(26082, R.drawable.ic_nonya_kueh);
        codes.put(26085, R.drawable.ic_dim_sum);
        codes.put(26113, R.drawable.ic_beer_can);
        codes.put(26114, R.drawable.ic_chair);
        codes.put(26140, R.drawable.ic_circled_chevron_up);
        codes.put(26141, R.drawable.ic_circled_chevron_down);
        codes.put(26142, R.drawable.ic_party_baloon);
        codes.put(26143, R.drawable.ic_party_baloons);
        codes.put(26146, R.drawable.ic_circled_chevron_left);
        codes.put(26147, R.drawable.ic_circled_chevron_right);
        codes.put(26197, R.drawable.ic_party_hat);
        codes.put(26201, R.drawable.ic_chair2);
        codes.put(26398, R.drawable.ic_french_press);
        codes.put(26399, R.drawable.ic_tea_cup);
        codes.put(26400, R.drawable.ic_coffee_pot);
        codes.put(26401, R.drawable.ic_espresso_cup);
        codes.put(30220, R.drawable.ic_roulette);
        codes.put(30632, R.drawable.ic_dona_sarkar);
        codes.put(30648, R.drawable.ic_van);
        codes.put(30889, R.drawable.ic_accordion);
        codes.put(30890, R.drawable.ic_guitar_amp);
        codes.put(31013, R.drawable.ic_face);
        codes.put(31215, R.drawable.ic_toothpaste);
        codes.put(31216, R.drawable.ic_toothbrush);
        codes.put(31227, R.drawable.ic_chocolate_bar);
        codes.put(31241, R.drawable.ic_interior_accesories);
        codes.put(31255, R.drawable.ic_dress_front_view);
        codes.put(31338, R.drawable.ic_engine_oil_level);
        codes.put(31872, R.drawable.ic_sun_lounger);
        codes.put(31906, R.drawable.ic_scuba_diving);
        codes.put(31913, R.drawable.ic_float);
        codes.put(31914, R.drawable.ic_sunbathe);
        codes.put(31930, R.drawable.ic_fishing_boat);
        codes.put(31945, R.drawable.ic_job);
        codes.put(31946, R.drawable.ic_heart_with_arrow);
        codes.put(31947, R.drawable.ic_rose);
        codes.put(31960, R.drawable.ic_whole_fish);
        codes.put(32011, R.drawable.ic_ramadan);
        codes.put(32012, R.drawable.ic_couple_man_woman);
        codes.put(32209, R.drawable.ic_forward_punch);
        codes.put(32257, R.drawable.ic_circus_tent);
        codes.put(32264, R.drawable.ic_high_connection);
        codes.put(32344, R.drawable.ic_sporty_wheelchair_user);
        codes.put(32380, R.drawable.ic_lambda);
        codes.put(32381, R.drawable.ic_lgbt_men);
        codes.put(32384, R.drawable.ic_lgbt_women);
        codes.put(32445, R.drawable.ic_sorting_arrows_horizontal);
        codes.put(32562, R.drawable.ic_lion);
        codes.put(32721, R.drawable.ic_windmill);
        codes.put(32722, R.drawable.ic_tesla_model_x);
        codes.put(33298, R.drawable.ic_prescription_pill_bottle);
        codes.put(33461, R.drawable.ic_thanksgiving);
        codes.put(33479, R.drawable.ic_facebook_like);
        codes.put(33794, R.drawable.ic_slouch);
        codes.put(33902, R.drawable.ic_dancing_party);
        codes.put(34054, R.drawable.ic_paycheque);
        codes.put(34834, R.drawable.ic_baby_footprints_path);
        codes.put(34835, R.drawable.ic_vest);
        codes.put(35068, R.drawable.ic_car_service);
        codes.put(35164, R.drawable.ic_car_on_weight);
        codes.put(35177, R.drawable.ic_lego_head);
        codes.put(35191, R.drawable.ic_dictionary);
        codes.put(35193, R.drawable.ic_old_cash_register);
        codes.put(35514, R.drawable.ic_straight_razor);
        codes.put(35574, R.drawable.ic_tights);
        codes.put(35588, R.drawable.ic_heart_with_pulse);
        codes.put(35591, R.drawable.ic_police_officer);
        codes.put(35593, R.drawable.ic_blade);
        codes.put(35700, R.drawable.ic_slip_dress);
        codes.put(35735, R.drawable.ic_millennial);
        codes.put(35736, R.drawable.ic_car_cleaning);
        codes.put(35746, R.drawable.ic_tableware);
        codes.put(35803, R.drawable.ic_welder);
        codes.put(35814, R.drawable.ic_hamster_wheel);
        codes.put(35823, R.drawable.ic_squash_racquet);
        codes.put(35889, R.drawable.ic_golf_cart);
        codes.put(35909, R.drawable.ic_wine);
        // 35915, 35916, 35918, 35919 and 35921 are all in FOOD.
        codes.put(35915, R.drawable.ic_steak_very_hot);
        codes.put(35916, R.drawable.ic_steak_well_done);
        codes.put(35918, R.drawable.ic_steak_hot);
        codes.put(35919, R.drawable.ic_steak_medium);
        codes.put(35921, R.drawable.ic_steak_rare);
        codes.put(35926, R.drawable.ic_lotus);
        codes.put(35932, R.drawable.ic_sandwich);
        codes.put(35960, R.drawable.ic_crossfit);
        codes.put(35961, R.drawable.ic_roller_skis);
        codes.put(36008, R.drawable.ic_leather);
        codes.put(36045, R.drawable.ic_nose_v1);
        codes.put(36171, R.drawable.ic_flamingo);
        codes.put(36172, R.drawable.ic_trust);
        codes.put(36284, R.drawable.ic_volcano);
        codes.put(36293, R.drawable.ic_pinguin);
        codes.put(36294, R.drawable.ic_sewing_machine);
        codes.put(36296, R.drawable.ic_sewing_scissors);
        codes.put(36310, R.drawable.ic_sunny_side_up_eggs);
        codes.put(36330, R.drawable.ic_atv);
        codes.put(36395, R.drawable.ic_utv);
        codes.put(36449, R.drawable.ic_owl);
        codes.put(36498, R.drawable.ic_quad_bike);
        codes.put(36519, R.drawable.ic_highway);
        codes.put(36532, R.drawable.ic_thinking_female);
        codes.put(36598, R.drawable.ic_sun_symbol);
        codes.put(36600, R.drawable.ic_uranus_symbol);
        codes.put(36602, R.drawable.ic_venus_symbol);
        codes.put(36604, R.drawable.ic_earth_symbol);
        codes.put(36606, R.drawable.ic_jupiter_symbol);
        codes.put(36607, R.drawable.ic_mars_symbol);
        codes.put(36611, R.drawable.ic_mercury);
        codes.put(36612, R.drawable.ic_moon_symbol);
        codes.put(36613, R.drawable.ic_neptune_symbol);
        codes.put(36615, R.drawable.ic_saturn_symbol);
        codes.put(36884, R.drawable.ic_automatic_car_wash);
        codes.put(36908, R.drawable.ic_youtube);
        codes.put(36909, R.drawable.ic_wizard);
        codes.put(36916, R.drawable.ic_healthy_food);
        codes.put(36917, R.drawable.ic_personal_trainer);
        codes.put(36918, R.drawable.ic_temple);
        codes.put(36927, R.drawable.ic_functional_training);
        codes.put(36938, R.drawable.ic_winner);
        codes.put(36939, R.drawable.ic_loser);
        codes.put(36944, R.drawable.ic_ellipsis);
        codes.put(36946, R.drawable.ic_spinning);
        codes.put(37044, R.drawable.ic_farm_2);
        codes.put(37053, R.drawable.ic_medieval_barracks);
        codes.put(37111, R.drawable.ic_sauna);
        codes.put(37113, R.drawable.ic_restaurant_table);
        codes.put(37116, R.drawable.ic_maneki);
        codes.put(37118, R.drawable.ic_globe_earth);
        // 37164 to 37175 and 37176 to 37186 are the twelve age-group codes that PEOPLE lists
        // straight after 35735.
        codes.put(37164, R.drawable.ic_men_age_group_1);
        codes.put(37166, R.drawable.ic_men_age_group_2);
        codes.put(37169, R.drawable.ic_men_age_group_3);
        codes.put(37170, R.drawable.ic_men_age_group_4);
        codes.put(37174, R.drawable.ic_men_age_group_5);
        codes.put(37175, R.drawable.ic_men_age_group_6);
        codes.put(37176, R.drawable.ic_women_age_group_1);
        codes.put(37178, R.drawable.ic_women_age_group_2);
        codes.put(37179, R.drawable.ic_women_age_group_3);
        codes.put(37181, R.drawable.ic_women_age_group_4);
        codes.put(37185, R.drawable.ic_women_age_group_5);
        codes.put(37186, R.drawable.ic_women_age_group_6);
        codes.put(37286, R.drawable.ic_walter_white);
        codes.put(37287, R.drawable.ic_footman);
        codes.put(37288, R.drawable.ic_air_raider);
        codes.put(37304, R.drawable.ic_spy_female);
        codes.put(37319, R.drawable.ic_sort_down);
        codes.put(37320, R.drawable.ic_sort_left);
        codes.put(37321, R.drawable.ic_sort_right);
        codes.put(37322, R.drawable.ic_sort_up);
        codes.put(37348, R.drawable.ic_compress);
        codes.put(37363, R.drawable.ic_auction);
        codes.put(37457, R.drawable.ic_vampire);
        codes.put(37482, R.drawable.ic_mustard);
        codes.put(37485, R.drawable.ic_food_and_wine);
        codes.put(37520, R.drawable.ic_frankensteins_monster);
        codes.put(37560, R.drawable.ic_pollen);
        codes.put(37561, R.drawable.ic_mayonnaise);
        codes.put(37572, R.drawable.ic_windy_weather);
        codes.put(37580, R.drawable.ic_baguette);
        codes.put(37583, R.drawable.ic_ladle);
        codes.put(37598, R.drawable.ic_sugar_cubes);
        codes.put(37599, R.drawable.ic_sugar_cube);
        codes.put(37603, R.drawable.ic_hand_down);
        codes.put(37604, R.drawable.ic_hand_left);
        codes.put(37605, R.drawable.ic_hand_right);
        codes.put(37606, R.drawable.ic_hand_up);
        codes.put(37612, R.drawable.ic_star_trek_gesture);
        codes.put(37613, R.drawable.ic_finger_and_thumb);
        codes.put(37625, R.drawable.ic_holy_bible);
        codes.put(37628, R.drawable.ic_bot);
        codes.put(37629, R.drawable.ic_bell_lyre);
        codes.put(37668, R.drawable.ic_maracas);
        codes.put(37710, R.drawable.ic_limousine_car);
        codes.put(37713, R.drawable.ic_halal_sign);
        codes.put(37715, R.drawable.ic_photo_reel);
        codes.put(37716, R.drawable.ic_space_shuttle);
        codes.put(37722, R.drawable.ic_donald_trump);
        codes.put(37723, R.drawable.ic_queens_guard);
        codes.put(37724, R.drawable.ic_anonymous_mask);
        codes.put(37733, R.drawable.ic_suv_2);
        codes.put(37756, R.drawable.ic_notre_dame);
        codes.put(37759, R.drawable.ic_triumphal_arch);
        codes.put(37764, R.drawable.ic_alluminium_massagetable);
        // 37783 and 37784 are in SCIENCE.
        codes.put(37783, R.drawable.ic_minus_math);
        codes.put(37784, R.drawable.ic_plus_math);
        codes.put(37833, R.drawable.ic_infantry_knife);
        codes.put(37870, R.drawable.ic_children_faces);
        codes.put(37876, R.drawable.ic_tear_off_calendar);
        codes.put(37969, R.drawable.ic_two_hands);
        codes.put(37975, R.drawable.ic_filled_like);
        codes.put(38074, R.drawable.ic_handshake_heart);
        codes.put(38090, R.drawable.ic_virtual_reality);
        codes.put(38098, R.drawable.ic_sikh);
        codes.put(38283, R.drawable.ic_weixing);
        codes.put(38390, R.drawable.ic_open_book);
        codes.put(38551, R.drawable.ic_rabbit_in_hat);
        // The letter a comes from 38670, which ALPHABET_AND_NUMBERS lists just before the run from
        // 111022.
        codes.put(38670, R.drawable.ic_a);
        codes.put(38692, R.drawable.ic_vk_com);
        codes.put(38812, R.drawable.ic_guacamole);
        codes.put(38814, R.drawable.ic_burger_dip);
        codes.put(38816, R.drawable.ic_moka_pot);
        codes.put(38832, R.drawable.ic_basketball_jersey);
        codes.put(38834, R.drawable.ic_student_male_v1);
        codes.put(38854, R.drawable.ic_books);
        codes.put(38895, R.drawable.ic_scissors);
        codes.put(38912, R.drawable.ic_japanese_bullet_train);
        codes.put(38919, R.drawable.ic_gun);
        codes.put(38937, R.drawable.ic_cast);
        codes.put(38968, R.drawable.ic_quote_left);
        codes.put(38970, R.drawable.ic_quote_right);
        codes.put(38989, R.drawable.ic_squirrel);
        codes.put(39006, R.drawable.ic_so_so);
        codes.put(39082, R.drawable.ic_magic_lamp);
        codes.put(39086, R.drawable.ic_3d_glasses);
        codes.put(39120, R.drawable.ic_star_half_empty);
        codes.put(39121, R.drawable.ic_moderator_female);
        codes.put(39172, R.drawable.ic_security_pass);
        codes.put(39295, R.drawable.ic_cookie);
        codes.put(39296, R.drawable.ic_firework);
        codes.put(39401, R.drawable.ic_bowling_ball);
        codes.put(39417, R.drawable.ic_bowling_strike);
        codes.put(39542, R.drawable.ic_party_hat_with_stars);
        codes.put(39552, R.drawable.ic_cruse);
        codes.put(39554, R.drawable.ic_dreidel);
        codes.put(39555, R.drawable.ic_easter_cake);
        codes.put(39558, R.drawable.ic_easter_egg);
        codes.put(39560, R.drawable.ic_easter_eggs);
        codes.put(39565, R.drawable.ic_easter_rabbit);
        codes.put(39566, R.drawable.ic_hanukkah_gelt);
        codes.put(39568, R.drawable.ic_pussy_willow);
        codes.put(39681, R.drawable.ic_ace_of_hearts);
        codes.put(39712, R.drawable.ic_sneakers);
        codes.put(39717, R.drawable.ic_ringing_phone);
        codes.put(39760, R.drawable.ic_sandbox2);
        codes.put(39786, R.drawable.ic_expand_arrow);
        codes.put(39787, R.drawable.ic_collapse_arrow);
        codes.put(39788, R.drawable.ic_chevron_down);
        codes.put(39789, R.drawable.ic_chevron_left);
        codes.put(39790, R.drawable.ic_chevron_right);
        codes.put(39792, R.drawable.ic_chevron_up);
        codes.put(39833, R.drawable.ic_find_matching_job);
        codes.put(39938, R.drawable.ic_nintendo_with_card);
        codes.put(39940, R.drawable.ic_phone_not_being_used);
        codes.put(40217, R.drawable.ic_back);
        codes.put(40236, R.drawable.ic_distressed_woman);
        codes.put(40314, R.drawable.ic_easel);
        codes.put(40323, R.drawable.ic_student_female);
        codes.put(40331, R.drawable.ic_submarine);
        codes.put(40341, R.drawable.ic_sausages);
        codes.put(40401, R.drawable.ic_alarm);
        codes.put(40537, R.drawable.ic_swan);
        codes.put(40572, R.drawable.ic_click_and_collect);
        codes.put(40657, R.drawable.ic_fishing_pole);
        codes.put(40660, R.drawable.ic_tourist_female);
        codes.put(40788, R.drawable.ic_sneeze);
        codes.put(40918, R.drawable.ic_tower_of_pisa);
        codes.put(41022, R.drawable.ic_fat_man);
        codes.put(41086, R.drawable.ic_salt_bae);
        codes.put(41107, R.drawable.ic_metronome);
        codes.put(41140, R.drawable.ic_fiat_500);
        codes.put(41217, R.drawable.ic_firework_explosion);
        codes.put(41218, R.drawable.ic_lake);
        codes.put(41227, R.drawable.ic_date_man_man);
        codes.put(41230, R.drawable.ic_date_woman_woman);
        codes.put(41271, R.drawable.ic_exhibitor);
        codes.put(41273, R.drawable.ic_speed);
        codes.put(41286, R.drawable.ic_fan_head);
        codes.put(41456, R.drawable.ic_hand_scissors);
        codes.put(41458, R.drawable.ic_hand_rock);
        codes.put(41501, R.drawable.ic_the_pope);
        codes.put(41563, R.drawable.ic_room_sound);
        codes.put(42093, R.drawable.ic_mate);
        codes.put(42646, R.drawable.ic_hand_lizard);
        codes.put(42757, R.drawable.ic_car_top_view);
        codes.put(43440, R.drawable.ic_thinking_bubble);
        codes.put(44129, R.drawable.ic_kiwi_bird);
        codes.put(44296, R.drawable.ic_sort);
        codes.put(44645, R.drawable.ic_german_shepherd);
        codes.put(45396, R.drawable.ic_honeycombs);
        codes.put(45431, R.drawable.ic_apricot);
        codes.put(45473, R.drawable.ic_licence);
        codes.put(45644, R.drawable.ic_plumber);
        codes.put(45680, R.drawable.ic_sausage);
        // 45686, 45687, 45690, 45692, 45693, 45696 and 45698 are all in SPORTS.
        codes.put(45686, R.drawable.ic_high_jump);
        codes.put(45687, R.drawable.ic_javelin_throw);
        codes.put(45690, R.drawable.ic_long_jump);
        codes.put(45692, R.drawable.ic_discus_throw);
        codes.put(45693, R.drawable.ic_hammer_throw);
        codes.put(45696, R.drawable.ic_pole_vault);
        codes.put(45698, R.drawable.ic_shot_put);
        codes.put(45732, R.drawable.ic_tennis_ball);
        codes.put(46190, R.drawable.ic_monocle);
        codes.put(46204, R.drawable.ic_friends);
        codes.put(46321, R.drawable.ic_earbud_headphones);
        codes.put(47281, R.drawable.ic_orthodox_church);
        codes.put(47321, R.drawable.ic_omlette);
        codes.put(47422, R.drawable.ic_tiffin);
        codes.put(47438, R.drawable.ic_windsurfing_v1);
        codes.put(47439, R.drawable.ic_koran_v1);
        codes.put(47442, R.drawable.ic_scales_v1);
        codes.put(47443, R.drawable.ic_cycling_road_v1);
        codes.put(47657, R.drawable.ic_cleaver);
        codes.put(48461, R.drawable.ic_barbeque);
        codes.put(48859, R.drawable.ic_call_me);
        codes.put(49193, R.drawable.ic_jeans);
        codes.put(49196, R.drawable.ic_red_purse);
        codes.put(49198, R.drawable.ic_ushanka);
        codes.put(49244, R.drawable.ic_ballroom_dance);
        codes.put(49261, R.drawable.ic_mountain);
        codes.put(49777, R.drawable.ic_nintendo_switch);
        codes.put(50912, R.drawable.ic_snowboarding);
        codes.put(51950, R.drawable.ic_silver_ring);
        codes.put(52210, R.drawable.ic_thumbs_up_down);
        codes.put(52252, R.drawable.ic_juggler);
        codes.put(52883, R.drawable.ic_administrator_male_v1);
        codes.put(52897, R.drawable.ic_shoe_brush2);
        codes.put(52900, R.drawable.ic_shoe_brush1);
        codes.put(53308, R.drawable.ic_marker_off);
        codes.put(53419, R.drawable.ic_internet);
        codes.put(53420, R.drawable.ic_gear);
        codes.put(53421, R.drawable.ic_learning);
        codes.put(53423, R.drawable.ic_easy);
        codes.put(53425, R.drawable.ic_developer);
        codes.put(53426, R.drawable.ic_company);
        codes.put(53428, R.drawable.ic_project);
        codes.put(53435, R.drawable.ic_important_mail);
        codes.put(53509, R.drawable.ic_crow);
        codes.put(54108, R.drawable.ic_champagne_bottle);
        codes.put(54268, R.drawable.ic_vodka_shot);
        codes.put(54382, R.drawable.ic_crescent_moon);
        codes.put(54523, R.drawable.ic_listen);
        codes.put(55209, R.drawable.ic_parenting);
        codes.put(55212, R.drawable.ic_nuclear);
        codes.put(55214, R.drawable.ic_suit);
        codes.put(55349, R.drawable.ic_accuracy);
        codes.put(55445, R.drawable.ic_nurse_male);
        codes.put(55446, R.drawable.ic_policeman_female);
        codes.put(55447, R.drawable.ic_guest_female);
        codes.put(55450, R.drawable.ic_engineer);
        codes.put(55462, R.drawable.ic_sad_female);
        codes.put(55463, R.drawable.ic_sad_male);
        codes.put(55654, R.drawable.ic_worker_female);
        codes.put(55884, R.drawable.ic_push);
        codes.put(55916, R.drawable.ic_guinness_beer);
        codes.put(56252, R.drawable.ic_hang_ten);
        codes.put(56284, R.drawable.ic_equality);
        codes.put(56701, R.drawable.ic_salad);
        codes.put(56733, R.drawable.ic_wise_mind);
        codes.put(57434, R.drawable.ic_orange);
        codes.put(57436, R.drawable.ic_camellia);
        codes.put(57438, R.drawable.ic_golden_fever);
        codes.put(57493, R.drawable.ic_non_lactose_food);
        codes.put(57494, R.drawable.ic_kosher_food);
        codes.put(57497, R.drawable.ic_diabetic_food);
        codes.put(57927, R.drawable.ic_warranty);
        codes.put(57931, R.drawable.ic_no_pork);
        codes.put(57991, R.drawable.ic_door_handle);
        codes.put(57992, R.drawable.ic_laurel_wreath);
        codes.put(58018, R.drawable.ic_leadership);
        codes.put(58020, R.drawable.ic_leader);
        codes.put(58097, R.drawable.ic_tango);
        codes.put(58171, R.drawable.ic_customer_insight);
        codes.put(58232, R.drawable.ic_hammock);
        codes.put(58306, R.drawable.ic_rating_off);
        codes.put(58329, R.drawable.ic_twitter_squared);
        codes.put(58370, R.drawable.ic_jetpack);
        codes.put(58545, R.drawable.ic_shrimp_and_lobster);
        codes.put(58547, R.drawable.ic_wtf);
        codes.put(58555, R.drawable.ic_jamon);
        codes.put(58559, R.drawable.ic_cauliflower);
        codes.put(58569, R.drawable.ic_sauce);
        codes.put(58571, R.drawable.ic_paella);
        codes.put(58751, R.drawable.ic_america);
        codes.put(58830, R.drawable.ic_diarrhea);
        codes.put(58832, R.drawable.ic_ear_ache);
        codes.put(58834, R.drawable.ic_fever);
        codes.put(58837, R.drawable.ic_runny_nose);
        codes.put(58839, R.drawable.ic_headache);
        codes.put(58842, R.drawable.ic_harambe_the_gorilla);
        codes.put(59105, R.drawable.ic_hockey_2);
        codes.put(59270, R.drawable.ic_bored);
        codes.put(59272, R.drawable.ic_boring);
        // ALPHABET_AND_NUMBERS lists this run, which starts at 59377. The codes are sparse, so a
        // lookup must use the listed values, not every integer in between.
        codes.put(59377, R.drawable.ic_hiragana_a);
        codes.put(59378, R.drawable.ic_hiragana_chi);
        codes.put(59380, R.drawable.ic_hiragana_e);
        codes.put(59381, R.drawable.ic_hiragana_fu);
        codes.put(59383, R.drawable.ic_hiragana_ha);
        codes.put(59386, R.drawable.ic_hiragana_he);
        codes.put(59387, R.drawable.ic_hiragana_hi);
        codes.put(59391, R.drawable.ic_hiragana_i);
        codes.put(59392, R.drawable.ic_hiragana_ho);
        codes.put(59393, R.drawable.ic_hiragana_ka);
        codes.put(59395, R.drawable.ic_hiragana_ke);
        codes.put(59397, R.drawable.ic_hiragana_ki);
        codes.put(59399, R.drawable.ic_hiragana_ko);
        codes.put(59403, R.drawable.ic_hiragana_ku);
        codes.put(59404, R.drawable.ic_hiragana_ma);
        codes.put(59405, R.drawable.ic_hiragana_me);
        codes.put(59407, R.drawable.ic_hiragana_mi);
        codes.put(59409, R.drawable.ic_hiragana_mu);
        codes.put(59413, R.drawable.ic_hiragana_mo);
        codes.put(59414, R.drawable.ic_hiragana_n);
        codes.put(59415, R.drawable.ic_hiragana_na_v1);
        codes.put(59417, R.drawable.ic_hiragana_ne);
        codes.put(59421, R.drawable.ic_hiragana_nu);
        codes.put(59422, R.drawable.ic_hiragana_ni);
        codes.put(59423, R.drawable.ic_hiragana_no);
        codes.put(59425, R.drawable.ic_hiragana_o);
        codes.put(59426, R.drawable.ic_hiragana_re);
        codes.put(59428, R.drawable.ic_hiragana_ra);
        codes.put(59430, R.drawable.ic_hiragana_ri);
        codes.put(59433, R.drawable.ic_hiragana_ro);
        codes.put(59437, R.drawable.ic_hiragana_ru);
        codes.put(59438, R.drawable.ic_hiragana_sa);
        codes.put(59441, R.drawable.ic_hiragana_so);
        codes.put(59442, R.drawable.ic_hiragana_shi);
        codes.put(59443, R.drawable.ic_hiragana_se);
        codes.put(59445, R.drawable.ic_hiragana_su);
        codes.put(59447, R.drawable.ic_hiragana_ta);
        codes.put(59451, R.drawable.ic_hiragana_te);
        codes.put(59453, R.drawable.ic_hiragana_tsu);
        codes.put(59454, R.drawable.ic_hiragana_to);
        codes.put(59455, R.drawable.ic_hiragana_u);
        codes.put(59457, R.drawable.ic_hiragana_wa);
        codes.put(59459, R.drawable.ic_hiragana_we);
        codes.put(59461, R.drawable.ic_hiragana_wi);
        codes.put(59465, R.drawable.ic_hiragana_ya);
        codes.put(59466, R.drawable.ic_hiragana_wo);
        codes.put(59467, R.drawable.ic_hiragana_yo);
        codes.put(59469, R.drawable.ic_hiragana_yu);
        codes.put(59517, R.drawable.ic_iphone_x);
        // ALPHABET_AND_NUMBERS lists this run straight after 276. A code such as 59523 is not put,
        // so it reaches the fallback.
        codes.put(59521, R.drawable.ic_katakana_a);
        codes.put(59522, R.drawable.ic_katakana_chi);
        codes.put(59524, R.drawable.ic_katakana_e);
        codes.put(59526, R.drawable.ic_katakana_fu);
        codes.put(59530, R.drawable.ic_katakana_he);
        codes.put(59531, R.drawable.ic_katakana_hi);
        codes.put(59532, R.drawable.ic_katakana_ho);
        codes.put(59534, R.drawable.ic_katakana_i);
        codes.put(59536, R.drawable.ic_katakana_ka);
        codes.put(59538, R.drawable.ic_katakana_ke);
        codes.put(59540, R.drawable.ic_katakana_ki);
        codes.put(59542, R.drawable.ic_katakana_ko);
        codes.put(59544, R.drawable.ic_katakana_ku);
        codes.put(59547, R.drawable.ic_katakana_ma);
        codes.put(59548, R.drawable.ic_katakana_me);
        codes.put(59550, R.drawable.ic_katakana_mi);
        codes.put(59552, R.drawable.ic_katakana_mo);
        codes.put(59554, R.drawable.ic_katakana_mu);
        codes.put(59556, R.drawable.ic_katakana_n);
        codes.put(59558, R.drawable.ic_katakana_ne);
        codes.put(59560, R.drawable.ic_katakana_ni);
        codes.put(59563, R.drawable.ic_katakana_no);
        codes.put(59564, R.drawable.ic_katakana_nu);
        codes.put(59566, R.drawable.ic_katakana_o);
        codes.put(59568, R.drawable.ic_katakana_ra);
        codes.put(59570, R.drawable.ic_katakana_re);
        codes.put(59572, R.drawable.ic_katakana_ri);
        codes.put(59574, R.drawable.ic_katakana_ro);
        codes.put(59576, R.drawable.ic_katakana_ru);
        codes.put(59578, R.drawable.ic_katakana_sa);
        codes.put(59580, R.drawable.ic_katakana_se);
        codes.put(59582, R.drawable.ic_katakana_shi);
        codes.put(59583, R.drawable.ic_katakana_so);
        codes.put(59586, R.drawable.ic_katakana_su);
        codes.put(59588, R.drawable.ic_katakana_ta);
        codes.put(59590, R.drawable.ic_katakana_te);
        codes.put(59591, R.drawable.ic_katakana_to);
        codes.put(59593, R.drawable.ic_katakana_tsu);
        codes.put(59595, R.drawable.ic_katakana_u);
        codes.put(59597, R.drawable.ic_katakana_wa);
        codes.put(59599, R.drawable.ic_katakana_we);
        codes.put(59603, R.drawable.ic_katakana_wi);
        codes.put(59604, R.drawable.ic_katakana_wo);
        codes.put(59606, R.drawable.ic_katakana_ya);
        codes.put(59608, R.drawable.ic_katakana_yo);
        codes.put(59610, R.drawable.ic_katakana_yu);
        codes.put(60301, R.drawable.ic_europe);
        codes.put(60339, R.drawable.ic_pills);
        codes.put(60353, R.drawable.ic_pharmacy);
        codes.put(60354, R.drawable.ic_working_mom);
        codes.put(60357, R.drawable.ic_disco_ball);
        codes.put(60390, R.drawable.ic_person_female_v1);
        // 60440 to 60458 are in SOCIAL_MEDIA, each written once.
        codes.put(60440, R.drawable.ic_facebook_circled);
        codes.put(60442, R.drawable.ic_google_plus_circled);
        codes.put(60444, R.drawable.ic_linkedin_circled);
        codes.put(60446, R.drawable.ic_myspace_circled);
        codes.put(60448, R.drawable.ic_odnoklassniki_circled);
        codes.put(60450, R.drawable.ic_play_button_circled);
        codes.put(60452, R.drawable.ic_twitter_circled);
        codes.put(60454, R.drawable.ic_vk_circled);
        codes.put(60455, R.drawable.ic_vkontakte_circled);
        codes.put(60458, R.drawable.ic_dribbble_circled);
        codes.put(60522, R.drawable.ic_track_and_field);
        codes.put(60582, R.drawable.ic_henhouse_v2);
        codes.put(60595, R.drawable.ic_caloric_energy_v2);
        codes.put(60604, R.drawable.ic_eye_shadows_v2);
        codes.put(60860, R.drawable.ic_greek_pillar);
        codes.put(60888, R.drawable.ic_womens_suit_v1);
        codes.put(61206, R.drawable.ic_fencing);
        codes.put(61306, R.drawable.ic_beehive);
        codes.put(61334, R.drawable.ic_waxing);
        codes.put(61338, R.drawable.ic_pedicure);
        codes.put(61605, R.drawable.ic_neutral_emoticon_v1);
        codes.put(61618, R.drawable.ic_private_emoticon_v1);
        codes.put(61643, R.drawable.ic_ok_message);
        codes.put(61851, R.drawable.ic_doorbell);
        codes.put(61852, R.drawable.ic_task_completed);
        codes.put(61906, R.drawable.ic_female_meeting);
        codes.put(61969, R.drawable.ic_nest);
        codes.put(62095, R.drawable.ic_nokia_3310);
        codes.put(62101, R.drawable.ic_papaya);
        codes.put(62152, R.drawable.ic_tumblr_v2);
        codes.put(62156, R.drawable.ic_sponge);
        codes.put(62484, R.drawable.ic_drop_shipping);
        codes.put(62615, R.drawable.ic_tesla_model_3);
        codes.put(62661, R.drawable.ic_tesla_model_s);
        codes.put(62775, R.drawable.ic_mobile_payment);
        codes.put(62776, R.drawable.ic_supplier);
        codes.put(62779, R.drawable.ic_deadlift);
        codes.put(62880, R.drawable.ic_hug);
        codes.put(62898, R.drawable.ic_bully);
        codes.put(63016, R.drawable.ic_orchid);
        codes.put(63376, R.drawable.ic_smiling);
        codes.put(63378, R.drawable.ic_disappointed);
        codes.put(63379, R.drawable.ic_rick_sanchez);
        codes.put(63385, R.drawable.ic_carpenter);
        codes.put(63387, R.drawable.ic_joiner);
        codes.put(63575, R.drawable.ic_pirate);
        codes.put(63635, R.drawable.ic_cockroach);
        codes.put(64470, R.drawable.ic_effort);
        codes.put(64471, R.drawable.ic_sofa_with_buttons);
        codes.put(65565, R.drawable.ic_autism);
        codes.put(65652, R.drawable.ic_paper_waste);
        codes.put(65736, R.drawable.ic_volleyball_2);
        codes.put(66166, R.drawable.ic_hypertension);
        codes.put(66229, R.drawable.ic_basketball_2);
        codes.put(66917, R.drawable.ic_confetti);
        codes.put(66955, R.drawable.ic_tennis_2);
        codes.put(66956, R.drawable.ic_baseball_player);
        // 67221 to 67234 are split across categories: 67221, 67226, 67227, 67228, 67231, 67232 and
        // 67234 are in BABY, 67229 is in SPORTS, and 67233 is in FOOD and HEALTHCARE.
        codes.put(67221, R.drawable.ic_preschool);
        codes.put(67226, R.drawable.ic_napping);
        codes.put(67227, R.drawable.ic_nanny);
        codes.put(67228, R.drawable.ic_moms);
        codes.put(67229, R.drawable.ic_mommy_fitness);
        codes.put(67231, R.drawable.ic_mommy_and_me_classes);
        codes.put(67232, R.drawable.ic_infant_massage);
        codes.put(67233, R.drawable.ic_healthy_eating);
        codes.put(67234, R.drawable.ic_day_care);
        codes.put(67875, R.drawable.ic_medium_new);
        codes.put(68471, R.drawable.ic_female_leader);
        codes.put(68965, R.drawable.ic_hay_bale);
        codes.put(69240, R.drawable.ic_try_and_buy);
        codes.put(69242, R.drawable.ic_neck_and_shoulder_massage_area);
        codes.put(69244, R.drawable.ic_arm_massage_area);
        codes.put(69245, R.drawable.ic_back_massage_area);
        codes.put(69248, R.drawable.ic_general_massage_area);
        codes.put(69249, R.drawable.ic_leg_massage_area);
        codes.put(69251, R.drawable.ic_head_massage_area);
        codes.put(69316, R.drawable.ic_gateway_of_india);
        codes.put(69318, R.drawable.ic_grades);
        codes.put(69344, R.drawable.ic_doggy_bag);
        codes.put(69568, R.drawable.ic_bam);
        codes.put(70933, R.drawable.ic_shortlist);
        codes.put(71463, R.drawable.ic_embarrassed);
        codes.put(74267, R.drawable.ic_bathhouse);
        codes.put(74353, R.drawable.ic_musical);
        codes.put(74525, R.drawable.ic_dead_food);
        codes.put(76835, R.drawable.ic_woman_athlete);
        codes.put(76892, R.drawable.ic_snare_drum_top);
        codes.put(77574, R.drawable.ic_dislike);
        codes.put(78230, R.drawable.ic_online_store);
        codes.put(78618, R.drawable.ic_perfume);
        codes.put(79620, R.drawable.ic_cleats);
        codes.put(80262, R.drawable.ic_cleansing);
        codes.put(80269, R.drawable.ic_peeling);
        codes.put(81843, R.drawable.ic_donkey);
        codes.put(81920, R.drawable.ic_barber_clippers);
        codes.put(82444, R.drawable.ic_yard_work);
        codes.put(84484, R.drawable.ic_school_locker);
        codes.put(85679, R.drawable.ic_radio_2);
        codes.put(86528, R.drawable.ic_promise);
        codes.put(86607, R.drawable.ic_music_library);
        codes.put(86673, R.drawable.ic_subwoofer);
        codes.put(86674, R.drawable.ic_radio_waves);
        codes.put(86690, R.drawable.ic_iranian_kebab);
        codes.put(86691, R.drawable.ic_connectivity_and_help);
        codes.put(86783, R.drawable.ic_solicitor);
        codes.put(87745, R.drawable.ic_browse_podcasts);
        codes.put(87826, R.drawable.ic_seeding);
        codes.put(89297, R.drawable.ic_lawn_mower);
        codes.put(90133, R.drawable.ic_electric_bike);
        codes.put(91652, R.drawable.ic_fried_chicken);
        codes.put(92005, R.drawable.ic_grand_piano);
        codes.put(92374, R.drawable.ic_nailer_v1);
        codes.put(92378, R.drawable.ic_full_tool_storage_box_v1);
        codes.put(96794, R.drawable.ic_protection_mask);
        codes.put(97449, R.drawable.ic_toast);
        codes.put(97451, R.drawable.ic_bread_loaf);
        // 100013, 100016 and 100017 are in SPORTS.
        codes.put(100013, R.drawable.ic_quadriceps);
        codes.put(100016, R.drawable.ic_biceps);
        codes.put(100017, R.drawable.ic_back_extensors);
        codes.put(101667, R.drawable.ic_arm_bracer);
        codes.put(102414, R.drawable.ic_crumpled_coffee_cup);
        codes.put(103711, R.drawable.ic_tangelo);
        codes.put(104619, R.drawable.ic_mosquito_coil);
        codes.put(104676, R.drawable.ic_seafood);
        codes.put(105268, R.drawable.ic_tumble_dryer);
        codes.put(105818, R.drawable.ic_womens_t_shirt);
        codes.put(105820, R.drawable.ic_t_shirt_v1);
        codes.put(106750, R.drawable.ic_hang_10);
        codes.put(107040, R.drawable.ic_grief);
        codes.put(107044, R.drawable.ic_hummer);
        codes.put(107430, R.drawable.ic_hedgehog);
        codes.put(107434, R.drawable.ic_dog_collar);
        codes.put(107557, R.drawable.ic_acroyoga);
        codes.put(107798, R.drawable.ic_drooling_face);
        codes.put(107951, R.drawable.ic_savouring_delicious_food_face);
        codes.put(108216, R.drawable.ic_take_away_food);
        codes.put(108446, R.drawable.ic_plank);
        codes.put(108845, R.drawable.ic_shampoo);
        codes.put(109478, R.drawable.ic_parrot_speaking);
        codes.put(109723, R.drawable.ic_burrito);
        // The single-letter codes from 111022 are not in alphabetical order by code: 111063 gives
        // b and 111065 gives d, after the run that ends with z at 111061.
        codes.put(111022, R.drawable.ic_f);
        codes.put(111025, R.drawable.ic_g);
        codes.put(111028, R.drawable.ic_h);
        codes.put(111030, R.drawable.ic_i);
        codes.put(111031, R.drawable.ic_j);
        codes.put(111032, R.drawable.ic_k);
        codes.put(111034, R.drawable.ic_l);
        codes.put(111036, R.drawable.ic_m);
        codes.put(111038, R.drawable.ic_n);
        codes.put(111040, R.drawable.ic_o);
        codes.put(111042, R.drawable.ic_p);
        codes.put(111044, R.drawable.ic_q);
        codes.put(111046, R.drawable.ic_r);
        codes.put(111048, R.drawable.ic_s);
        codes.put(111050, R.drawable.ic_t);
        codes.put(111054, R.drawable.ic_v);
        codes.put(111055, R.drawable.ic_w);
        codes.put(111057, R.drawable.ic_x);
        codes.put(111059, R.drawable.ic_y);
        codes.put(111061, R.drawable.ic_z);
        codes.put(111063, R.drawable.ic_b);
        codes.put(111065, R.drawable.ic_d);
        codes.put(111067, R.drawable.ic_e);
        codes.put(111324, R.drawable.ic_icing_sugar);
        codes.put(111425, R.drawable.ic_city_buildings);
        codes.put(112334, R.drawable.ic_bill_gates);
        codes.put(112652, R.drawable.ic_decision_making);
        codes.put(113620, R.drawable.ic_open_delivered_box);
        codes.put(113689, R.drawable.ic_herald);
        codes.put(113792, R.drawable.ic_forest_ranger);
        codes.put(113931, R.drawable.ic_dental_braces);
        codes.put(113932, R.drawable.ic_electric_toothbrush);
        codes.put(113934, R.drawable.ic_orca);
        codes.put(113952, R.drawable.ic_radio_nanny);
        codes.put(114306, R.drawable.ic_whipped_cream);
        codes.put(114479, R.drawable.ic_cross_country_skiing);
        codes.put(115319, R.drawable.ic_financial_success);
        codes.put(115394, R.drawable.ic_ceiling_fan_off);
        // These sign-language codes are out of letter order: 116881 gives b and 116951 gives a.
        // Both ALPHABET_AND_NUMBERS and HANDS list the run.
        codes.put(116881, R.drawable.ic_sign_language_b);
        codes.put(116883, R.drawable.ic_sign_language_e);
        codes.put(116884, R.drawable.ic_sign_language_d);
        codes.put(116887, R.drawable.ic_sign_language_c);
        codes.put(116889, R.drawable.ic_sign_language_f);
        codes.put(116905, R.drawable.ic_sign_language_m);
        codes.put(116906, R.drawable.ic_sign_language_n);
        codes.put(116908, R.drawable.ic_sign_language_l);
        codes.put(116910, R.drawable.ic_sign_language_o);
        codes.put(116913, R.drawable.ic_sign_language_r);
        codes.put(116915, R.drawable.ic_sign_language_q);
        codes.put(116916, R.drawable.ic_sign_language_p);
        codes.put(116919, R.drawable.ic_sign_language_s);
        codes.put(116922, R.drawable.ic_sign_language_t);
        codes.put(116924, R.drawable.ic_sign_language_v);
        codes.put(116927, R.drawable.ic_sign_language_w);
        codes.put(116929, R.drawable.ic_sign_language_x);
        codes.put(116930, R.drawable.ic_sign_language_y);
        codes.put(116932, R.drawable.ic_sign_language_z);
        codes.put(116934, R.drawable.ic_sign_language_u);
        codes.put(116936, R.drawable.ic_sign_language_g);
        codes.put(116938, R.drawable.ic_sign_language_h);
        codes.put(116940, R.drawable.ic_sign_language_i);
        codes.put(116942, R.drawable.ic_sign_language_j);
        codes.put(116944, R.drawable.ic_sign_language_k);
        codes.put(116951, R.drawable.ic_sign_language_a);
        codes.put(117027, R.drawable.ic_salmon_sushi);
        codes.put(117097, R.drawable.ic_squash);
        codes.put(117102, R.drawable.ic_lap_pool);
        codes.put(117103, R.drawable.ic_saddle);
        codes.put(117107, R.drawable.ic_pet_commands_summon);
        // 117118 and 117119 close TRAVEL, MAPS and ALPHABET_AND_NUMBERS alike.
        codes.put(117118, R.drawable.ic_marker_a);
        codes.put(117119, R.drawable.ic_marker_b);
        codes.put(117280, R.drawable.ic_eyebrow);
        codes.put(117442, R.drawable.ic_gastrointestinal_tract);
        codes.put(117578, R.drawable.ic_canyoning);
        codes.put(118575, R.drawable.ic_top_view_bird);
        codes.put(118605, R.drawable.ic_cent);
        codes.put(118821, R.drawable.ic_seed_of_life);
        codes.put(119977, R.drawable.ic_sleepy_eyes);
        codes.put(119979, R.drawable.ic_high_five);
        codes.put(120038, R.drawable.ic_flip_chart);
        codes.put(120043, R.drawable.ic_anime_emoji);
        codes.put(120510, R.drawable.ic_broken_phone);
        codes.put(121128, R.drawable.ic_granny_lesbian);
        codes.put(121466, R.drawable.ic_concerned_face);
        codes.put(121581, R.drawable.ic_poison_bottle);
        codes.put(121632, R.drawable.ic_solar_cross);
        codes.put(122204, R.drawable.ic_rat_silhuette);
        codes.put(122532, R.drawable.ic_dead_face);
        codes.put(122603, R.drawable.ic_blood_drawing);
        codes.put(122886, R.drawable.ic_dentist_female);
        codes.put(122930, R.drawable.ic_lilith_symbol);
        codes.put(122970, R.drawable.ic_congruent_symbol);
        codes.put(122971, R.drawable.ic_do_not_touch);
        codes.put(122979, R.drawable.ic_lucifer_sigil);
        codes.put(122982, R.drawable.ic_peso_symbol);
        codes.put(122984, R.drawable.ic_swimming_suit);
        codes.put(123479, R.drawable.ic_journal);
        codes.put(123505, R.drawable.ic_salary_female);
        codes.put(123507, R.drawable.ic_salary_male);
        codes.put(123524, R.drawable.ic_poker_face);
        codes.put(123543, R.drawable.ic_asian_hat);
        codes.put(123577, R.drawable.ic_fat_cop);
        codes.put(123586, R.drawable.ic_fat_emoji);
        codes.put(123755, R.drawable.ic_computer_chat);
        codes.put(123775, R.drawable.ic_filled_note);
        codes.put(123777, R.drawable.ic_financial_changes);
        codes.put(123779, R.drawable.ic_financial_dynamic_presentation);
        codes.put(123784, R.drawable.ic_group_task);
        codes.put(123789, R.drawable.ic_learn_more);
        codes.put(123797, R.drawable.ic_money_circulation);
        codes.put(123802, R.drawable.ic_organization_chart_people);
        codes.put(123805, R.drawable.ic_profit_analysis);
        codes.put(123829, R.drawable.ic_weak_financial_growth);
        codes.put(123845, R.drawable.ic_business_e_mail);
        codes.put(123857, R.drawable.ic_smiling_mouth);
        codes.put(123955, R.drawable.ic_tall_person);
        codes.put(124082, R.drawable.ic_quiet);
        codes.put(124126, R.drawable.ic_bitcoin_exchange_v1);
        codes.put(124140, R.drawable.ic_heart_lock);
        codes.put(124334, R.drawable.ic_monster_mouth);
        codes.put(124346, R.drawable.ic_third_eye_symbol);
        codes.put(124379, R.drawable.ic_circled_envelope);
        codes.put(124385, R.drawable.ic_email_open);
        // Last and largest key. 124462 closes EMOJI.
        codes.put(124462, R.drawable.ic_uwu_emoji);
    }
}
