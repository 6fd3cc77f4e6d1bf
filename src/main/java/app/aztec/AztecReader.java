/*
 * Finds an Aztec symbol in a binary image, decodes it, and wraps the text, raw bytes, bit count,
 * result points and metadata in a Result. Detection is tried twice with one Detector: first with
 * detect(false), then with detect(true) only if the first attempt gave no decoded result. When
 * both attempts fail, the first attempt's exception is the one thrown. The reader has no fields,
 * so separate calls share no state.
 */
package app.aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.aztec.decoder.Decoder;

import common.DecoderResult;

import detector.Detector;

import java.util.List;
import java.util.Map;

import zxing.BinaryBitmap;
import zxing.Reader;
import zxing.Result;
import zxing.ResultPoint;
import zxing.ResultPointCallback;

/**
 * This implementation can detect and decode Aztec codes in an image.
 *
 */
public final class AztecReader implements Reader {

  /**
   * Locates and decodes an Aztec code in an image.
   *
   * @return a zxing result with the decoded contents
   */
  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
    // No hints means no point callback is notified.
    return decode(image, null);
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints) throws NotFoundException, FormatException {
    Detector detector = new Detector(image.getBlackMatrix());
    DecoderResult decoderResult = null;
    ResultPoint[] points = null;
    NotFoundException notFoundException = null;
    FormatException formatException = null;
    try {
      AztecDetectionResult detectorResult = detector.detect(false);
      points = detectorResult.getPoints();
      decoderResult = new Decoder().decode(detectorResult);
    } catch (NotFoundException e) {
      notFoundException = e;
    } catch (FormatException e) {
      formatException = e;
    }
    // This branch runs only when the first attempt threw. A successful first pass skips the second
    // detection entirely.
    if (decoderResult == null) {
      try {
        AztecDetectionResult detectorResult = detector.detect(true);
        points = detectorResult.getPoints();
        decoderResult = new Decoder().decode(detectorResult);
      } catch (NotFoundException | FormatException e) {
        // Both attempts failed. Rethrow what the first attempt threw, and throw the second
        // attempt's exception only if the first stored none.
        if (notFoundException != null) {
          throw notFoundException;
        }
        if (formatException != null) {
          throw formatException;
        }
        throw e;
      }
    }
    if (hints != null) {
      ResultPointCallback rpcb = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
      if (rpcb != null) {
        // points comes from the same attempt that produced decoderResult, because each attempt
        // sets it just before decoding.
        for (ResultPoint point : points) {
          rpcb.foundPossibleResultPoint(point);
        }
      }
    }
    Result result = new Result(decoderResult.getText(),
      decoderResult.getRawBytes(),
      decoderResult.getNumBits(),
      points,
      BarcodeFormat.AZTEC,
      System.currentTimeMillis());
    // Byte segments and error-correction level are added only when the decoder supplied them. The
    // symbology identifier is always set; for example, modifier 0 gives "]z0".
    List<byte[]> byteSegments = decoderResult.getByteSegments();
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, "]z" + decoderResult.getSymbologyModifier());
    return result;
  }

  /**
   * Nothing to clear: decode keeps all its state in local variables.
   */
  @Override
  public void reset() {
    // do nothing
  }
}
