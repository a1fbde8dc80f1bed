/*
 * Holds eleven shared int arrays of fixed constants, each sorted in ascending numeric order.
 * Callers get the array objects themselves, not copies, so writing to any element changes it for
 * every other reader.
 */
package ui.res;

public final class StyleableIds {
  public static final int[] attrSetA = {
          0x010101ef, 0x010101f0, 0x010101f1, 0x7f03017e,
          0x7f030448, 0x7f030449
  };

  public static final int[] attrSetB = {
          0x010101f2, 0x010101f3, 0x010101f4, 0x010101f5,
          0x010101f6, 0x010101f7, 0x7f030175, 0x7f030176,
          0x7f030177, 0x7f03017b, 0x7f03034c, 0x7f030395
  };

  public static final int[] attrSetC = {
          0x7f0304ec
  };

  public static final int[] attrSetD = {
          0x010100b2, 0x010101f8, 0x7f0301aa, 0x7f0301ab,
          0x7f0304ec
  };

  /**
   * Same values as the first four entries of attrSetD, in the same order, but held in a separate
   * array.
   */
  public static final int[] attrSetE = {
          0x010100b2, 0x010101f8, 0x7f0301aa, 0x7f0301ab
  };

  public static final int[] attrSetF = {
          0x01010002, 0x0101000d, 0x0101000e, 0x010100f2,
          0x010101e1, 0x010101e6, 0x010101e8, 0x010101e9,
          0x010101ea, 0x010101eb, 0x010101ec, 0x010101ed,
          0x010101ee, 0x010102e3, 0x0101055c, 0x01010561,
          0x7f03002f, 0x7f030031, 0x7f03016e, 0x7f030172,
          0x7f03019f, 0x7f0301a0, 0x7f0301f2, 0x7f030210,
          0x7f030215, 0x7f030237, 0x7f030252, 0x7f030274,
          0x7f030358, 0x7f030373, 0x7f0303f2, 0x7f0303fe,
          0x7f030411, 0x7f030447, 0x7f0304b5, 0x7f030500
  };

  public static final int[] attrSetG = {
          0x010101e7, 0x7f030228, 0x7f030359
  };

  public static final int[] attrSetH = {
          0x0101011f, 0x01010120, 0x7f03030e, 0x7f030314
  };

  public static final int[] attrSetI = {
          0x010100f2, 0x01010136, 0x7f03002a, 0x7f03032c,
          0x7f0303ef, 0x7f030409, 0x7f0304e9
  };

  /**
   * Contains every entry of attrSetA, with two more values inserted after the third entry and two
   * appended at the end.
   */
  public static final int[] attrSetJ = {
          0x010101ef, 0x010101f0, 0x010101f1, 0x0101036b,
          0x0101036c, 0x7f03017e, 0x7f030448, 0x7f030449,
          0x7f030450, 0x7f030451
  };

  /**
   * Same contents as attrSetJ but a distinct array object, so a reference comparison between the
   * two is false and a write to one leaves the other unchanged.
   */
  public static final int[] attrSetK = {
          0x010101ef, 0x010101f0, 0x010101f1, 0x0101036b,
          0x0101036c, 0x7f03017e, 0x7f030448, 0x7f030449,
          0x7f030450, 0x7f030451
  };
}
