/*
 * Writes the embedded font programs of a PDF's fonts into a folder, one file a font named after
 * it, following form XObjects so that the fonts used inside them are written too.
 */
package code;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDStream;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDFontDescriptor;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.graphics.PDXObject;
import org.apache.pdfbox.pdmodel.graphics.form.PDFormXObject;

/**
 * One instance per output folder; its written set lasts across every resource dictionary visited,
 * so a font reached from several pages or forms is saved once.
 */
class ExtractFontfromPDF {
	String desPath;
	/**
	 * Keyed by font name, so of two fonts sharing a name only the first is saved.
	 */
	Set<String> written = new HashSet<String>();

	ExtractFontfromPDF(String desPath) {
		this.desPath = desPath;
	}

	void processResources(PDResources resources) throws IOException {
		// Pages or forms without resources add nothing.
		if (resources == null) {
			return;
		}
		for (COSName key : resources.getFontNames()) {
			PDFont font = resources.getFont(key);
			// For a Type0 font the program sits in the descendant font's descriptor, not in the
			// top-level font.
			PDFontDescriptor fd = font instanceof PDType0Font ? ((PDType0Font) font).getDescendantFont().getFontDescriptor()
					: font.getFontDescriptor();
			// A font without a descriptor has nowhere to embed a program and is skipped.
			if (fd == null || written.contains(font.getName())) {
				continue;
			}
			PDStream fontFile = fd.getFontFile();
			// The extension follows the stream that holds the program: FontFile gives pfb,
			// FontFile2 ttf, and FontFile3 otf when its Subtype is OpenType, cff otherwise.
			String extension = "pfb";
			if (fontFile == null) {
				fontFile = fd.getFontFile2();
				extension = "ttf";
			}
			if (fontFile == null) {
				fontFile = fd.getFontFile3();
				extension = fontFile != null && COSName.OPEN_TYPE.equals(fontFile.getCOSObject().getCOSName(COSName.SUBTYPE)) ? "otf" : "cff";
			}
			// With none of the three streams present nothing is written and the name is not
			// recorded, so a later font of that name can still be saved.
			if (fontFile != null) {
				written.add(font.getName());
				try (FileOutputStream fos = new FileOutputStream(new File(desPath, font.getName() + "." + extension))) {
					fos.write(fontFile.toByteArray());
				}
			}
		}
		// Recursing into form XObjects catches fonts that are used only inside forms.
		for (COSName name : resources.getXObjectNames()) {
			PDXObject xobject = resources.getXObject(name);
			if (xobject instanceof PDFormXObject) {
				processResources(((PDFormXObject) xobject).getResources());
			}
		}
	}
}
