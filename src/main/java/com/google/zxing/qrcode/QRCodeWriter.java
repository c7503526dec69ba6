/*
 * Turns text into a QR code image held as a BitMatrix. encode checks its arguments and reads
 * optional error correction and margin hints. It then has Encoder build the module grid, and
 * renderResult scales that grid by a whole-number factor and centres it in the requested size.
 */
package com.google.zxing.qrcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.QRCode;
import com.google.zxing.qrcode.encoder.Encoder;

import java.util.Map;

public final class QRCodeWriter implements Writer {

	private static BitMatrix renderResult(QRCode code, int width, int height, int quietZone) {
		ByteMatrix matrix = code.getMatrix();
		if (matrix == null) {
			throw new IllegalStateException();
		}
		int matrixWidth = matrix.getWidth();
		int matrixHeight = matrix.getHeight();
		// Adds the quiet zone on both sides: a 21-module grid with the default quiet zone of 4
		// needs 29 units.
		int qrWidth = matrixWidth + (quietZone << 1);
		int qrHeight = matrixHeight + (quietZone << 1);
		int outputWidth = Math.max(width, qrWidth);
		int outputHeight = Math.max(height, qrHeight);
		// The scale is the largest whole multiple that fits both axes, and padding takes the rest.
		// For example, with 21 modules, quiet zone 4 and 200x200 requested, multiple is 200/29 = 6
		// and leftPadding is (200 - 126)/2 = 37. A requested size smaller than the code grows to
		// qrWidth, giving multiple 1.
		int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
		int leftPadding = (outputWidth - (matrixWidth * multiple)) / 2;
		int topPadding = (outputHeight - (matrixHeight * multiple)) / 2;
		BitMatrix output = new BitMatrix(outputWidth, outputHeight);
		int inputY = 0;
		int outputY = topPadding;
		while (inputY < matrixHeight) {
			int inputX = 0;
			int outputX = leftPadding;
			while (inputX < matrixWidth) {
				if (matrix.get(inputX, inputY) == 1) {
					output.setRegion(outputX, outputY, multiple, multiple);
				}
				inputX++;
				outputX += multiple;
			}
			inputY++;
			outputY += multiple;
		}
		return output;
	}

	@Override
	public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
		return encode(contents, format, width, height, null);
	}

	public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
		// Null contents throw NullPointerException here, before any other check runs.
		if (contents.isEmpty()) {
			throw new IllegalArgumentException("Found empty contents");
		}
		if (format != BarcodeFormat.QR_CODE) {
			throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
		}
		// Zero is allowed; renderResult then uses the code's own size plus its quiet zone.
		if (width < 0 || height < 0) {
			throw new IllegalArgumentException(
					"Requested dimensions are too small: " + width + 'x' + height);
		}

		ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
		int quietZone = 4;
		if (hints != null) {
			if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
				// The hint value is matched by its string form, so a value whose text is not an
				// ErrorCorrectionLevel name throws IllegalArgumentException.
				errorCorrectionLevel = ErrorCorrectionLevel.valueOf(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
			}
			if (hints.containsKey(EncodeHintType.MARGIN)) {
				// A value whose text is not an integer throws NumberFormatException.
				quietZone = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
			}
		}

		QRCode code = Encoder.encode(contents, errorCorrectionLevel, hints);
		return renderResult(code, width, height, quietZone);
	}

}
