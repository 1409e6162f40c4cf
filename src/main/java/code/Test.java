/*
 * Creates a hard-coded nested folder chain with mkdirs and prints the result; an existing folder
 * also reports failure.
 */
package code;

import java.io.File;

public class Test {

	public static void main(String[] args) {
		
		File f=new File("C:\\Users\\admin\\Desktop\\Help\\Non\\Power\\Point\\Place");
		if (f.mkdirs()) {
			System.out.println("Folder created Successfully.");
			
		} else {
			System.out.println("Folder not created.");
		}
		
	}

}
