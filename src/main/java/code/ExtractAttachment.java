/*
 * Writes the files embedded in a PDF, from its embedded-files name tree or from file-attachment
 * annotations, into a folder under their own names.
 */
package code;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import org.apache.pdfbox.pdmodel.common.filespecification.PDComplexFileSpecification;
import org.apache.pdfbox.pdmodel.common.filespecification.PDEmbeddedFile;

/**
 * Static helpers that copy the embedded stream of each file specification to disk.
 */
class ExtractAttachment {

	/**
	 * Files are named after the spec's filename, not the name-tree key, so two specs with one
	 * filename overwrite each other.
	 */
	static void extractFiles(Map<String, PDComplexFileSpecification> names, String dir) throws IOException {
		for (PDComplexFileSpecification fileSpec : names.values()) {
			extractFile(dir, fileSpec.getFilename(), fileSpec);
		}
	}

	static void extractFile(String dir, String filename, PDComplexFileSpecification fileSpec) throws IOException {
		// The Unicode, DOS, Mac and Unix entries are tried in that order, then the plain one; the
		// first present is used.
		PDEmbeddedFile embeddedFile = fileSpec.getEmbeddedFileUnicode();
		if (embeddedFile == null) {
			embeddedFile = fileSpec.getEmbeddedFileDos();
		}
		if (embeddedFile == null) {
			embeddedFile = fileSpec.getEmbeddedFileMac();
		}
		if (embeddedFile == null) {
			embeddedFile = fileSpec.getEmbeddedFileUnix();
		}
		if (embeddedFile == null) {
			embeddedFile = fileSpec.getEmbeddedFile();
		}
		// A spec with no embedded stream writes nothing and raises no error.
		if (embeddedFile != null) {
			// An existing file of that name is replaced, since FileOutputStream truncates it.
			try (FileOutputStream fos = new FileOutputStream(new File(dir, filename))) {
				fos.write(embeddedFile.toByteArray());
			}
		}
	}
}
