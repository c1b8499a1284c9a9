package app.res.ids;

/**
 * 视图 ID
 */
public final class ViewResIds {
    /*大写A-Z*/
    public static final int viewResIdA = 0x7f09028e;
    /**
     * Each uppercase letter pairs a base ID with a 0-suffixed ID. All values here are compile-time
     * constants: callers inline them, so an edited value only reaches code that is recompiled, and
     * they are legal switch case labels.
     */
    public static final int viewResIdA0 = 0x7f09052b;

    /**
     * Base IDs rise from A to Z, 0x7f09028e up to 0x7f09040f, and all sit below the 0-suffixed
     * series, which starts at 0x7f09052b and also rises with the letter.
     */
    public static final int viewResIdB = 0x7f09028f;
    public static final int viewResIdB0 = 0x7f09052c;

    public static final int viewResIdC = 0x7f090290;
    public static final int viewResIdC0 = 0x7f09052e;

    public static final int viewResIdD = 0x7f0902d0;
    public static final int viewResIdD0 = 0x7f090533;

    public static final int viewResIdE = 0x7f0902d2;
    public static final int viewResIdE0 = 0x7f090538;

    public static final int viewResIdF = 0x7f0902d3;
    public static final int viewResIdF0 = 0x7f09053e;

    public static final int viewResIdG = 0x7f0902da;
    public static final int viewResIdG0 = 0x7f09053f;

    public static final int viewResIdH = 0x7f0902e0;
    public static final int viewResIdH0 = 0x7f090540;

    public static final int viewResIdI = 0x7f0902e1;
    public static final int viewResIdI0 = 0x7f09054c;

    public static final int viewResIdJ = 0x7f0902e5;
    public static final int viewResIdJ0 = 0x7f09054d;

    public static final int viewResIdK = 0x7f0902ec;
    public static final int viewResIdK0 = 0x7f09054f;

    public static final int viewResIdL = 0x7f0902f0;
    public static final int viewResIdL0 = 0x7f090552;

    public static final int viewResIdM = 0x7f0902f4;
    public static final int viewResIdM0 = 0x7f09055f;

    public static final int viewResIdN = 0x7f0902f6;
    public static final int viewResIdN0 = 0x7f090562;

    public static final int viewResIdO = 0x7f0902fa;
    public static final int viewResIdO0 = 0x7f090568;

    public static final int viewResIdP = 0x7f090300;
    public static final int viewResIdP0 = 0x7f09056c;

    public static final int viewResIdQ = 0x7f090378;
    public static final int viewResIdQ0 = 0x7f09056e;

    public static final int viewResIdR = 0x7f090379;
    public static final int viewResIdR0 = 0x7f09056f;

    public static final int viewResIdS = 0x7f09038e;
    public static final int viewResIdS0 = 0x7f090570;

    public static final int viewResIdT = 0x7f09039e;
    public static final int viewResIdT0 = 0x7f090571;

    public static final int viewResIdU = 0x7f0903a0;
    public static final int viewResIdU0 = 0x7f090578;

    public static final int viewResIdV = 0x7f0903a6;
    public static final int viewResIdV0 = 0x7f090580;

    public static final int viewResIdW = 0x7f0903f4;
    public static final int viewResIdW0 = 0x7f090584;

    public static final int viewResIdX = 0x7f090400;
    public static final int viewResIdX0 = 0x7f09058e;

    public static final int viewResIdY = 0x7f090404;
    public static final int viewResIdY0 = 0x7f090597;

    public static final int viewResIdZ = 0x7f09040f;
    public static final int viewResIdZ0 = 0x7f090598;

    /*小写a-z*/
    public static final int viewResIdLowerA = 0x7f0900e1;
    /**
     * Lowercase letters a to n have base, 0 and 1 variants; o to z have only base and 0.
     */
    public static final int viewResIdLowerA0 = 0x7f090411;
    /**
     * The lowercase series occupy separate ranges: bases end at 0x7f090288, 0-suffixed IDs run
     * 0x7f090411 to 0x7f09052a, 1-suffixed IDs start at 0x7f09059c. With the uppercase ranges, no
     * two constants share a value, which a switch over them requires; reusing a value would make
     * such a switch fail to compile.
     */
    public static final int viewResIdLowerA1 = 0x7f09059c;

    public static final int viewResIdLowerB = 0x7f0900e6;
    public static final int viewResIdLowerB0 = 0x7f090412;
    public static final int viewResIdLowerB1 = 0x7f09059d;


    public static final int viewResIdLowerC = 0x7f0900fa;
    public static final int viewResIdLowerC0 = 0x7f0904df;
    public static final int viewResIdLowerC1 = 0x7f09059e;

    public static final int viewResIdLowerD = 0x7f0901a7;
    public static final int viewResIdLowerD0 = 0x7f0904e1;
    public static final int viewResIdLowerD1 = 0x7f09059f;

    public static final int viewResIdLowerE = 0x7f0901ab;
    public static final int viewResIdLowerE0 = 0x7f0904e6;
    public static final int viewResIdLowerE1 = 0x7f0905a0;

    public static final int viewResIdLowerF = 0x7f0901b4;
    public static final int viewResIdLowerF0 = 0x7f0904eb;
    public static final int viewResIdLowerF1 = 0x7f0905a1;

    public static final int viewResIdLowerG = 0x7f0901fe;
    public static final int viewResIdLowerG0 = 0x7f0904ef;
    public static final int viewResIdLowerG1 = 0x7f0905a3;

    public static final int viewResIdLowerH = 0x7f09022a;
    public static final int viewResIdLowerH0 = 0x7f0904f0;
    public static final int viewResIdLowerH1 = 0x7f0905c7;

    public static final int viewResIdLowerI = 0x7f09022f;
    public static final int viewResIdLowerI0 = 0x7f0904f2;
    public static final int viewResIdLowerI1 = 0x7f0905cd;

    public static final int viewResIdLowerJ = 0x7f09023a;
    public static final int viewResIdLowerJ0 = 0x7f0904fe;
    public static final int viewResIdLowerJ1 = 0x7f090604;

    public static final int viewResIdLowerK = 0x7f090244;
    public static final int viewResIdLowerK0 = 0x7f090501;
    public static final int viewResIdLowerK1 = 0x7f090624;

    public static final int viewResIdLowerL = 0x7f090245;
    public static final int viewResIdLowerL0 = 0x7f090504;
    public static final int viewResIdLowerL1 = 0x7f09062e;

    public static final int viewResIdLowerM = 0x7f090246;
    public static final int viewResIdLowerM0 = 0x7f090505;
    public static final int viewResIdLowerM1 = 0x7f090635;

    public static final int viewResIdLowerN = 0x7f090247;
    public static final int viewResIdLowerN0 = 0x7f090506;
    public static final int viewResIdLowerN1 = 0x7f090636;

    /**
     * From o onward each group ends at the 0 variant.
     */
    public static final int viewResIdLowerO = 0x7f090248;
    public static final int viewResIdLowerO0 = 0x7f090507;

    public static final int viewResIdLowerP = 0x7f09024f;
    public static final int viewResIdLowerP0 = 0x7f09050c;

    public static final int viewResIdLowerQ = 0x7f090251;
    public static final int viewResIdLowerQ0 = 0x7f09050f;

    public static final int viewResIdLowerR = 0x7f090252;
    public static final int viewResIdLowerR0 = 0x7f09051a;

    public static final int viewResIdLowerS = 0x7f090259;
    public static final int viewResIdLowerS0 = 0x7f09051b;

    public static final int viewResIdLowerT = 0x7f09025d;
    public static final int viewResIdLowerT0 = 0x7f09051c;

    public static final int viewResIdLowerU = 0x7f090266;
    public static final int viewResIdLowerU0 = 0x7f09051d;

    public static final int viewResIdLowerV = 0x7f09026e;
    public static final int viewResIdLowerV0 = 0x7f090520;

    public static final int viewResIdLowerW = 0x7f090282;
    public static final int viewResIdLowerW0 = 0x7f090522;

    public static final int viewResIdLowerX = 0x7f090283;
    public static final int viewResIdLowerX0 = 0x7f090527;

    public static final int viewResIdLowerY = 0x7f090287;
    public static final int viewResIdLowerY0 = 0x7f090529;

    public static final int viewResIdLowerZ = 0x7f090288;
    public static final int viewResIdLowerZ0 = 0x7f09052a;
}
