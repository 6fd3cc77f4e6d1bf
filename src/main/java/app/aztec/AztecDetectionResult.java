/*
 * Holds one Aztec detection: the bit matrix and result points go to the parent class, while
 * compact, nbDatablocks and nbLayers are stored once and returned unchanged by the getters.
 * AztecReader passes each instance straight to the decoder.
 */
package app.aztec;

import common.BitMatrix;
import common.DetectorResult;

import zxing.ResultPoint;

/**
 * Encapsulates the result of detecting an Aztec Code in an image.
 *
 */
public final class AztecDetectionResult extends DetectorResult {

  private final boolean compact;
  private final int nbDatablocks;
  private final int nbLayers;

  public AztecDetectionResult(BitMatrix bits,
      ResultPoint[] points,
      boolean compact,
      int nbDatablocks,
      int nbLayers) {
    super(bits, points);
    this.compact = compact;
    this.nbDatablocks = nbDatablocks;
    this.nbLayers = nbLayers;
  }

  public int getNbLayers() {
    return nbLayers;
  }

  public int getNbDatablocks() {
    return nbDatablocks;
  }

  public boolean isCompact() {
    return compact;
  }

}
