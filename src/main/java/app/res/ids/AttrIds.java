/*
 * Holds fixed tables of integer attribute IDs, plus named integer positions into those tables, and
 * has no code of its own. A caller takes one of the int[] tables and reads an entry at one of the
 * position constants. A position is only meaningful against the table it was written for, because
 * the same ID sits at different positions in different tables. Every table lists its IDs in
 * ascending numeric order, so inserting or removing an entry shifts every later position, and the
 * constants that point past that spot must move with it.
 */
package app.res.ids;

/**
 * 屬性資源 ID 陣列及其索引。
 */
public final class AttrIds {

   /**
    * Eight IDs at positions 0 to 7. Its 0x010100d4 is also position 0 of attrs_p1, and its
    * 0x7f030102 (position 3 here) is position 9 in attrs_p1 and 6 in attrs_O2. The final modifier
    * fixes only the field, not the elements: a write such as attrs_a[0] = x would change the table
    * for every reader in the program.
    */
   public static final int[] attrs_a = {
        0x010100d4, 0x0101048f, 0x01010540,
        0x7f030102, 0x7f030117, 0x7f03019a,
        0x7f03019b, 0x7f030299
   };
   /**
    * The position constants are compile-time constants, so Java copies their values into each
    * class that uses them, and a changed value only reaches a user once that user is recompiled.
    * Values repeat across names (attr_A2 and attr_A3 are both 2) and run from 0 to 61, so a
    * constant is only usable with a table long enough for it. For example, 5 read from the
    * eight-entry attrs_a returns the sixth entry, while 5 against the two-entry attrs_j throws
    * ArrayIndexOutOfBoundsException.
    */
   public static final int attr_A = 5;
   public static final int attr_A0 = 1;
   public static final int attr_A1 = 10;
   public static final int attr_A2 = 2;
   public static final int attr_A3 = 2;
   public static final int attr_A4 = 38;
   public static final int attr_B = 6;
   public static final int attr_B0 = 2;
   public static final int attr_B1 = 11;
   public static final int attr_B3 = 3;
   public static final int attr_B4 = 39;
   public static final int attr_C = 7;
   public static final int attr_C0 = 3;
   public static final int attr_C1 = 12;
   public static final int attr_C2 = 0;
   public static final int attr_C3 = 4;
   public static final int attr_C4 = 40;
   public static final int attr_D = 8;
   public static final int attr_D0 = 4;
   public static final int attr_D1 = 13;
   public static final int attr_D3 = 5;
   /**
    * 41 is one past the last position of attrs_J (41 entries, positions 0 to 40), so of the tables
    * here only attrs_N3 can take this value or any larger one.
    */
   public static final int attr_D4 = 41;
   public static final int attr_E = 9;
   public static final int attr_E0 = 5;
   public static final int attr_E1 = 14;
   public static final int attr_E2 = 0;
   public static final int attr_E3 = 6;
   public static final int attr_E4 = 42;
   public static final int attr_F = 10;
   public static final int attr_F0 = 6;
   public static final int attr_F1 = 15;
   public static final int attr_F2 = 1;
   public static final int attr_F3 = 7;
   public static final int attr_F4 = 43;
   public static final int attr_G = 11;
   public static final int attr_G1 = 16;
   public static final int attr_G2 = 2;
   public static final int attr_G3 = 8;
   public static final int attr_G4 = 44;
   public static final int attr_H0 = 0;
   public static final int attr_H1 = 19;
   public static final int attr_H2 = 3;
   public static final int attr_H3 = 9;
   public static final int attr_H4 = 45;
   public static final int attr_I = 3;
   public static final int attr_I0 = 1;
   public static final int attr_I1 = 20;
   public static final int attr_I2 = 4;
   public static final int attr_I3 = 10;
   public static final int attr_I4 = 46;
   public static final int attr_J0 = 2;
   public static final int attr_J2 = 5;
   public static final int attr_J3 = 12;
   public static final int attr_J4 = 47;
   public static final int attr_K = 0;
   public static final int attr_K0 = 3;
   public static final int attr_K1 = 1;
   public static final int attr_K2 = 6;
   public static final int attr_K3 = 14;
   public static final int attr_K4 = 48;
   public static final int attr_L = 1;
   public static final int attr_L0 = 4;
   public static final int attr_L1 = 2;
   public static final int attr_L2 = 7;
   public static final int attr_L4 = 49;
   public static final int attr_M = 2;
   public static final int attr_M0 = 5;
   public static final int attr_M1 = 3;
   public static final int attr_M2 = 8;
   public static final int attr_M3 = 0;
   public static final int attr_M4 = 50;
   public static final int attr_N = 3;
   public static final int attr_N0 = 6;
   public static final int attr_N1 = 4;
   public static final int attr_N2 = 9;
   public static final int attr_N4 = 51;
   public static final int attr_O = 4;
   public static final int attr_O0 = 7;
   public static final int attr_O1 = 5;
   public static final int attr_O3 = 0;
   public static final int attr_O4 = 54;
   public static final int attr_P = 5;
   public static final int attr_P0 = 8;
   public static final int attr_P1 = 6;
   public static final int attr_P2 = 0;
   public static final int attr_P3 = 1;
   public static final int attr_P4 = 55;
   public static final int attr_Q = 6;
   public static final int attr_Q0 = 9;
   public static final int attr_Q1 = 7;
   public static final int attr_Q2 = 1;
   public static final int attr_Q3 = 2;
   public static final int attr_Q4 = 56;
   public static final int attr_R = 7;
   public static final int attr_R0 = 10;
   public static final int attr_R1 = 8;
   public static final int attr_R2 = 2;
   public static final int attr_R3 = 3;
   public static final int attr_R4 = 57;
   public static final int attr_S = 8;
   public static final int attr_S0 = 11;
   public static final int attr_S2 = 3;
   public static final int attr_S3 = 4;
   public static final int attr_S4 = 58;
   public static final int attr_T = 9;
   public static final int attr_T0 = 12;
   public static final int attr_T1 = 0;
   public static final int attr_T2 = 4;
   public static final int attr_T3 = 5;
   public static final int attr_T4 = 59;
   public static final int attr_U = 10;
   public static final int attr_U0 = 13;
   public static final int attr_U1 = 1;
   public static final int attr_U2 = 5;
   public static final int attr_U3 = 6;
   public static final int attr_U4 = 60;
   public static final int attr_V = 11;
   public static final int attr_V0 = 14;
   public static final int attr_V1 = 2;
   public static final int attr_V2 = 6;
   public static final int attr_V3 = 7;
   /**
    * 61 is the largest position defined here and is the last slot of attrs_N3, which has 62
    * entries; against any other table it is out of range.
    */
   public static final int attr_V4 = 61;
   public static final int attr_W = 12;
   public static final int attr_W0 = 15;
   public static final int attr_W1 = 3;
   public static final int attr_W2 = 7;
   public static final int attr_W3 = 8;
   public static final int attr_X = 13;
   public static final int attr_X0 = 16;
   public static final int attr_X1 = 4;
   public static final int attr_X3 = 9;
   public static final int attr_X4 = 0;
   public static final int attr_Y = 14;
   public static final int attr_Y1 = 5;
   public static final int attr_Y2 = 0;
   public static final int attr_Y3 = 10;
   public static final int attr_Y4 = 1;
   public static final int attr_Z = 15;
   public static final int attr_Z0 = 0;
   public static final int attr_Z1 = 6;
   public static final int attr_Z2 = 1;
   public static final int attr_Z3 = 11;
   public static final int attr_Z4 = 2;
   public static final int attr_a0 = 16;
   public static final int attr_a1 = 1;
   public static final int attr_a2 = 7;
   public static final int attr_a3 = 2;
   public static final int attr_a4 = 12;
   public static final int attr_b = 0;
   public static final int attr_b0 = 17;
   public static final int attr_b2 = 8;
   public static final int attr_b3 = 3;
   public static final int attr_b4 = 13;
   public static final int attr_c = 1;
   public static final int attr_c0 = 18;
   public static final int attr_c1 = 0;
   public static final int attr_c2 = 9;
   public static final int attr_c3 = 4;
   public static final int attr_c4 = 14;
   public static final int attr_d = 2;
   public static final int attr_d0 = 19;
   public static final int attr_d1 = 1;
   public static final int attr_d3 = 5;
   public static final int attr_d4 = 15;
   public static final int attr_e = 3;
   public static final int attr_e0 = 20;
   public static final int attr_e2 = 0;
   public static final int attr_e3 = 6;
   public static final int attr_e4 = 16;
   public static final int attr_f = 4;
   public static final int attr_f0 = 21;
   public static final int attr_f1 = 0;
   public static final int attr_f2 = 1;
   public static final int attr_f3 = 7;
   public static final int attr_f4 = 17;
   public static final int attr_g = 5;
   public static final int attr_g0 = 22;
   public static final int attr_g2 = 2;
   public static final int attr_g3 = 8;
   public static final int attr_g4 = 18;
   public static final int attr_h = 6;
   public static final int attr_h0 = 23;
   public static final int attr_h1 = 11;
   public static final int attr_h2 = 3;
   public static final int attr_h3 = 9;
   public static final int attr_h4 = 19;
   public static final int attr_i = 7;
   public static final int attr_i0 = 24;
   public static final int attr_i1 = 13;
   public static final int attr_i2 = 4;
   public static final int attr_i3 = 10;
   public static final int attr_i4 = 20;
   public static final int attr_j0 = 25;
   public static final int attr_j2 = 8;
   public static final int attr_j3 = 11;
   public static final int attr_j4 = 21;
   public static final int attr_k = 0;
   public static final int attr_k0 = 26;
   public static final int attr_k1 = 0;
   public static final int attr_k2 = 9;
   public static final int attr_k3 = 12;
   public static final int attr_k4 = 22;
   public static final int attr_l = 1;
   public static final int attr_l0 = 27;
   public static final int attr_l1 = 1;
   public static final int attr_l3 = 13;
   public static final int attr_l4 = 23;
   public static final int attr_m0 = 28;
   public static final int attr_m1 = 2;
   public static final int attr_m2 = 0;
   public static final int attr_m3 = 14;
   public static final int attr_m4 = 24;
   public static final int attr_n = 0;
   public static final int attr_n0 = 29;
   public static final int attr_n2 = 1;
   public static final int attr_n3 = 15;
   public static final int attr_n4 = 25;
   public static final int attr_o = 1;
   public static final int attr_o0 = 30;
   public static final int attr_o1 = 0;
   public static final int attr_o3 = 16;
   public static final int attr_o4 = 26;
   public static final int attr_p = 2;
   public static final int attr_p0 = 31;
   public static final int attr_p2 = 0;
   public static final int attr_p3 = 17;
   public static final int attr_p4 = 27;
   public static final int attr_q = 3;
   public static final int attr_q0 = 32;
   public static final int attr_q1 = 0;
   public static final int attr_q2 = 1;
   public static final int attr_q3 = 18;
   public static final int attr_q4 = 28;
   public static final int attr_r = 4;
   public static final int attr_r0 = 33;
   public static final int attr_r1 = 1;
   public static final int attr_r3 = 19;
   public static final int attr_r4 = 29;
   public static final int attr_s = 5;
   public static final int attr_s0 = 34;
   public static final int attr_s1 = 2;
   public static final int attr_s2 = 0;
   public static final int attr_s3 = 20;
   public static final int attr_s4 = 30;
   public static final int attr_t = 6;
   public static final int attr_t0 = 35;
   public static final int attr_t1 = 3;
   public static final int attr_t2 = 1;
   public static final int attr_t3 = 21;
   public static final int attr_t4 = 31;
   public static final int attr_u0 = 36;
   public static final int attr_u1 = 4;
   public static final int attr_u3 = 22;
   public static final int attr_u4 = 32;
   public static final int attr_v = 0;
   public static final int attr_v0 = 38;
   public static final int attr_v1 = 5;
   public static final int attr_v2 = 0;
   public static final int attr_v3 = 23;
   public static final int attr_v4 = 33;
   public static final int attr_w = 1;
   public static final int attr_w0 = 39;
   public static final int attr_w1 = 6;
   public static final int attr_w2 = 1;
   public static final int attr_w3 = 24;
   public static final int attr_w4 = 34;
   public static final int attr_x = 2;
   public static final int attr_x0 = 40;
   public static final int attr_x1 = 7;
   public static final int attr_x4 = 35;
   public static final int attr_y = 3;
   public static final int attr_y1 = 8;
   public static final int attr_y2 = 0;
   public static final int attr_y3 = 0;
   public static final int attr_y4 = 36;
   public static final int attr_z = 4;
   public static final int attr_z0 = 0;
   public static final int attr_z1 = 9;
   public static final int attr_z2 = 1;
   public static final int attr_z3 = 1;
   public static final int attr_z4 = 37;
   /**
    * Only positions 0 and 1 are in range; any constant above 1 fails here.
    */
   public static final int[] attrs_j = {
        0x7f030196, 0x7f030197
   };
   /**
    * Seven entries, positions 0 to 6.
    */
   public static final int[] attrs_m = {
        0x7f030038, 0x7f030042, 0x7f030044,
        0x7f030159, 0x7f0301cf, 0x7f030229,
        0x7f030316
   };
   /**
    * Thirteen entries, positions 0 to 12. The last two, 0x7f030273 and 0x7f030276, also appear in
    * attrs_J, attrs_p1, attrs_d2, attrs_r2 and attrs_N3, at different positions in each.
    */
   public static final int[] attrs_u = {
        0x01010440, 0x7f030040, 0x7f030048,
        0x7f030049, 0x7f03004a, 0x7f03004b,
        0x7f03004c, 0x7f03004e, 0x7f03004f,
        0x7f030050, 0x7f030144, 0x7f030273,
        0x7f030276
   };
   /**
    * Thirteen entries: two 0x0101 values at positions 0 and 1, then eleven 0x7f03 values at
    * positions 2 to 12, as ascending order requires.
    */
   public static final int[] attrs_H = {
        0x0101013f, 0x01010140, 0x7f030070,
        0x7f030071, 0x7f030072, 0x7f030074,
        0x7f030075, 0x7f030076, 0x7f0300c9,
        0x7f0300ca, 0x7f0300cb, 0x7f0300cc,
        0x7f0300cd
   };
   /**
    * Forty-one entries, positions 0 to 40. Here 0x7f030273 sits at 36 and 0x7f030276 at 37, so a
    * position taken from another table will not find them.
    */
   public static final int[] attrs_J = {
        0x01010034, 0x01010098, 0x010100ab,
        0x0101011f, 0x0101014f, 0x010101e5,
        0x7f03007b, 0x7f03007c, 0x7f03007d,
        0x7f03007e, 0x7f030080, 0x7f030081,
        0x7f030082, 0x7f030084, 0x7f030085,
        0x7f030086, 0x7f030087, 0x7f030088,
        0x7f030089, 0x7f03008a, 0x7f03008f,
        0x7f030090, 0x7f030091, 0x7f030093,
        0x7f03009e, 0x7f03009f, 0x7f0300a0,
        0x7f0300a1, 0x7f0300a2, 0x7f0300a3,
        0x7f0300a4, 0x7f03010e, 0x7f030150,
        0x7f03015d, 0x7f030161, 0x7f030267,
        0x7f030273, 0x7f030276, 0x7f03027a,
        0x7f0302e0, 0x7f0302e4
   };
   /**
    * Seven entries, positions 0 to 6.
    */
   public static final int[] attrs_y0 = {
        0x7f03007a, 0x7f03008b, 0x7f03008c,
        0x7f03008d, 0x7f030272, 0x7f03027f,
        0x7f030280
   };
   /**
    * Seventeen entries, positions 0 to 16.
    */
   public static final int[] attrs_G0 = {
        0x7f0300a8, 0x7f0300a9, 0x7f0300ce,
        0x7f030118, 0x7f030119, 0x7f03011a,
        0x7f03011b, 0x7f03011c, 0x7f03011d,
        0x7f03011e, 0x7f0301d1, 0x7f030269,
        0x7f03026b, 0x7f03029a, 0x7f0302f6,
        0x7f0302f7, 0x7f030301
   };
   /**
    * Two entries, positions 0 and 1.
    */
   public static final int[] attrs_Y0 = {
        0x7f030190, 0x7f030191
   };
   /**
    * Two entries. Position 0 holds the same ID as the single entry of attrs_e1.
    */
   public static final int[] attrs_b1 = {
        0x7f030046, 0x7f030047
   };
   /**
    * One entry, so only position 0 is in range; it equals attrs_b1[0], but the two are separate
    * arrays.
    */
   public static final int[] attrs_e1 = {
        0x7f030046
   };
   /**
    * Fifteen entries, positions 0 to 14, with the two 0x0101 values first.
    */
   public static final int[] attrs_g1 = {
        0x010100af, 0x010100c4, 0x7f0300e7,
        0x7f03012e, 0x7f03012f, 0x7f030130,
        0x7f030131, 0x7f030132, 0x7f030133,
        0x7f030134, 0x7f030135, 0x7f03017e,
        0x7f03018b, 0x7f03019d, 0x7f030319
   };
   /**
    * Three entries, positions 0 to 2.
    */
   public static final int[] attrs_j1 = {
        0x01010109, 0x01010200, 0x7f030142
   };
   /**
    * One entry; only position 0 is in range.
    */
   public static final int[] attrs_n1 = {
        0x01010220
   };
   /**
    * Twenty-one entries, positions 0 to 20. Positions 1 to 4 hold the same four IDs as positions 0
    * to 3 of attrs_S1, and 0x7f030040 is at 6 here but at 1 in attrs_u and 4 in attrs_O2.
    */
   public static final int[] attrs_p1 = {
        0x010100d4, 0x010101b7, 0x010101b8,
        0x010101b9, 0x010101ba, 0x010101e5,
        0x7f030040, 0x7f030041, 0x7f0300d6,
        0x7f030102, 0x7f03015b, 0x7f03015e,
        0x7f03015f, 0x7f030160, 0x7f030162,
        0x7f030163, 0x7f030267, 0x7f030273,
        0x7f030276, 0x7f03029c, 0x7f03029d
   };
   /**
    * Nine entries, positions 0 to 8.
    */
   public static final int[] attrs_J1 = {
        0x0101020d, 0x7f0300e3, 0x7f0300e4,
        0x7f0300e5, 0x7f0300e6, 0x7f030260,
        0x7f030324, 0x7f030325, 0x7f030326
   };
   /**
    * Ten entries, positions 0 to 9. The first four match attrs_p1 positions 1 to 4, so a shared ID
    * here is one position lower than in attrs_p1.
    */
   public static final int[] attrs_S1 = {
        0x010101b7, 0x010101b8, 0x010101b9,
        0x010101ba, 0x7f03016e, 0x7f030177,
        0x7f030178, 0x7f03017f, 0x7f030180,
        0x7f030184
   };
   /**
    * Ten entries, positions 0 to 9; 0x7f030273 is at 5 here.
    */
   public static final int[] attrs_d2 = {
        0x010101e5, 0x7f030073, 0x7f03007b,
        0x7f03007d, 0x7f030267, 0x7f030273,
        0x7f030276, 0x7f030295, 0x7f03029c,
        0x7f03029d
   };
   /**
    * Same two values as attrs_o2, but each initializer creates its own array, so attrs_l2 ==
    * attrs_o2 is false and writing into one leaves the other unchanged.
    */
   public static final int[] attrs_l2 = {
        0x7f03006e, 0x7f030313
   };
   /**
    * Two entries, positions 0 and 1.
    */
   public static final int[] attrs_o2 = {
        0x7f03006e, 0x7f030313
   };
   /**
    * Two entries. 0x7f030273 is at position 0 here, against 5 in attrs_d2, 11 in attrs_u, 36 in
    * attrs_J and 52 in attrs_N3, which is why a position constant must stay with its own table.
    */
   public static final int[] attrs_r2 = {
        0x7f030273, 0x7f030276
   };
   /**
    * Its two IDs are positions 1 and 2 of attrs_x2, shifted down by one because attrs_x2 has
    * 0x01010034 in front.
    */
   public static final int[] attrs_u2 = {
        0x0101057f, 0x7f03019c
   };
   /**
    * Three entries, positions 0 to 2.
    */
   public static final int[] attrs_x2 = {
        0x01010034, 0x0101057f, 0x7f03019c
   };
   /**
    * One entry; only position 0 is in range.
    */
   public static final int[] attrs_B2 = {
        0x7f03004d
   };
   /**
    * Ten entries, positions 0 to 9.
    */
   public static final int[] attrs_D2 = {
        0x7f0300d1, 0x7f0300d2, 0x7f0300d3,
        0x7f0300d4, 0x7f0300d5, 0x7f0300d7,
        0x7f0300d8, 0x7f0300d9, 0x7f0300da,
        0x7f0300db
   };
   /**
    * Eight entries, positions 0 to 7, with 0x0101011f first because of ascending order.
    */
   public static final int[] attrs_O2 = {
        0x0101011f, 0x7f030020, 0x7f03002d,
        0x7f03003d, 0x7f030040, 0x7f030041,
        0x7f030102, 0x7f0301cd
   };
   /**
    * Twenty-five entries, positions 0 to 24. Positions 0 to 21 hold 0x7f0302ad through 0x7f0302c2
    * in steps of one. 0x7f0302c3 is not listed, so 0x7f0302c4 sits at 22 rather than 23, and the
    * offset from the first ID stops matching the position after that point.
    */
   public static final int[] attrs_X2 = {
        0x7f0302ad, 0x7f0302ae, 0x7f0302af,
        0x7f0302b0, 0x7f0302b1, 0x7f0302b2,
        0x7f0302b3, 0x7f0302b4, 0x7f0302b5,
        0x7f0302b6, 0x7f0302b7, 0x7f0302b8,
        0x7f0302b9, 0x7f0302ba, 0x7f0302bb,
        0x7f0302bc, 0x7f0302bd, 0x7f0302be,
        0x7f0302bf, 0x7f0302c0, 0x7f0302c1,
        0x7f0302c2, 0x7f0302c4, 0x7f0302c5,
        0x7f0302c6
   };
   /**
    * Sixteen entries, positions 0 to 15: twelve 0x0101 values, then four 0x7f03 values.
    */
   public static final int[] attrs_x3 = {
        0x01010095, 0x01010096, 0x01010097,
        0x01010098, 0x0101009a, 0x0101009b,
        0x01010161, 0x01010162, 0x01010163,
        0x01010164, 0x010103ac, 0x01010585,
        0x7f030138, 0x7f030140, 0x7f0302c7,
        0x7f0302e3
   };
   /**
    * One entry; only position 0 is in range.
    */
   public static final int[] attrs_L3 = {
        0x7f0302e1
   };
   /**
    * Sixty-two entries, positions 0 to 61, the longest table here and the only one that accepts
    * positions 41 to 61. Here 0x7f030273 is at 52 and 0x7f030276 is at 53.
    */
   public static final int[] attrs_N3 = {
        0x0101000e, 0x0101009a, 0x01010150,
        0x7f030057, 0x7f030058, 0x7f030059,
        0x7f03005a, 0x7f03005b, 0x7f03005c,
        0x7f03005d, 0x7f03005e, 0x7f03005f,
        0x7f030060, 0x7f030061, 0x7f0300dc,
        0x7f0300dd, 0x7f0300de, 0x7f0300df,
        0x7f0300e0, 0x7f0300e1, 0x7f030106,
        0x7f030107, 0x7f030108, 0x7f030109,
        0x7f03010a, 0x7f03010b, 0x7f03010f,
        0x7f030110, 0x7f030111, 0x7f030112,
        0x7f030113, 0x7f030114, 0x7f030115,
        0x7f03014c, 0x7f03014d, 0x7f03014e,
        0x7f03014f, 0x7f030153, 0x7f030154,
        0x7f030155, 0x7f030156, 0x7f030237,
        0x7f030238, 0x7f030239, 0x7f03023a,
        0x7f03023b, 0x7f03024e, 0x7f03024f,
        0x7f030250, 0x7f030255, 0x7f030256,
        0x7f030257, 0x7f030273, 0x7f030276,
        0x7f03028d, 0x7f03028e, 0x7f03028f,
        0x7f030290, 0x7f030291, 0x7f0302a4,
        0x7f0302a5, 0x7f0302a6
   };
   /**
    * Three entries, positions 0 to 2.
    */
   public static final int[] attrs_W4 = {
        0x01010034, 0x7f03010c, 0x7f03010d
   };

}
