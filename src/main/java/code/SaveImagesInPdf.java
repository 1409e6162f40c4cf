/*
 * Walks a PDF content stream with PDFBox and saves each image painted by the Do operator into an
 * Images folder under the destination, once for each format whose radio button on Main_Frame is
 * selected. Form XObjects are handed to showForm, so images nested inside forms come back through
 * the same method. One counter numbers all output across pages and formats for an instance; each
 * written file advances it, so with PNG and JPEG both selected the first image becomes PNG_Image1
 * and JPEG_Image2. When Main_Frame.demo is set, each written file is reread, overlaid with a
 * watermark and written again.
 */
package code;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.pdfbox.contentstream.PDFStreamEngine;
import org.apache.pdfbox.contentstream.operator.Operator;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.graphics.PDXObject;
import org.apache.pdfbox.pdmodel.graphics.form.PDFormXObject;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

class SaveImagesInPdf extends PDFStreamEngine
{
	/**
	 * Next number to use in an output file name; it is never reset after construction, so
	 * numbering runs on across every page this engine processes.
	 */
	int count = 1;
	String desPath;
	JFrame frame;
	public SaveImagesInPdf(JFrame frame,String desPath)
	{
		count=1;
		// All output goes into an Images subfolder, which is created with any missing parents; the
		// result of mkdirs is not checked.
		this.desPath=desPath+File.separator+"Images";
		File dir = new File(this.desPath);
		if(!dir.exists()){
			dir.mkdirs();
		}

		this.frame=frame;
	}
	@Override
	protected void processOperator(Operator operator, List<COSBase> operands)
			throws IOException
	{
		String operation = operator.getName();
		if( "Do".equals(operation) )
		{
			// Do takes a single operand, the resource name of the XObject to paint, looked up in
			// the resources of the page or form being processed.
			COSName objectName = (COSName) operands.get( 0 );
			PDXObject xobject = getResources().getXObject( objectName );
			if( xobject instanceof PDImageXObject)
			{
				PDImageXObject image = (PDImageXObject)xobject;
				int imageWidth = image.getWidth() ;
				int imageHeight = image.getHeight();

				// getImage returns the decoded image, and that object is what gets written.
				BufferedImage bImage =image.getImage();
				
				
				
				if(Main_Frame.rdbtnPNG.isSelected())
				{
					// ImageIO.write returns false when no writer accepts the image, so the
					// existence check below is what decides between watermarking and the
					// unsupported-format message.
					ImageIO.write(bImage, "PNG", new File(desPath+File.separator+"PNG_Image"+count+".png"));     
					System.out.println("Image saved.");

					// A file that was not written gets the unsupported-format message, in demo
					// mode and outside it alike.
					if(Main_Frame.demo && new File(desPath+File.separator+"PNG_Image"+count+".png").exists())
					{

						BufferedImage sourceImage = ImageIO.read(Main_Frame.class.getResource("/sys-water.png"));

						BufferedImage logoImage = ImageIO.read(new File(desPath+File.separator+"PNG_Image"+count+".png"));
						final Graphics2D g2d = (Graphics2D) logoImage.getGraphics();
						// SRC_ATOP at 0.7 paints the watermark at 70 percent opacity and only
						// where the saved image already has pixels.
						final AlphaComposite alphaChannel = AlphaComposite.getInstance(AlphaComposite.SRC_ATOP, 0.7f);    
						g2d.setComposite(alphaChannel);

						int width=logoImage.getWidth();
						// The watermark is scaled to full image width with its aspect kept and
						// centred vertically: a 400 by 100 watermark on an 800 by 600 image gives
						// height 800*100/400 = 200 and topLeftY (600-200)/2 = 200.
						int height=width*sourceImage.getHeight()/sourceImage.getWidth();
						int topLeftY= (logoImage.getHeight() - height)/2;

						// Very narrow images give a tiny scaled height, e.g. width 30 with a 400
						// by 100 watermark gives 7, so the height is stretched to the full image;
						// topLeftY keeps the value worked out from the smaller height.
						if(height<10)
							height=logoImage.getHeight();

						g2d.drawImage(sourceImage, 0, topLeftY,width,height, null);

						ImageIO.write(logoImage, "PNG", new File(desPath+File.separator+"PNG_Image"+count+".png"));           
						g2d.dispose();

						System.out.println("The image watermark is added to the image.");

					}
					else if(!new File(desPath+File.separator+"PNG_Image"+count+".png").exists())
					{
						System.out.println(desPath+File.separator+"PNG_Image"+count+".png"+"  not exist");
						ImageIcon ic = new ImageIcon(Main_Frame.class.getResource("/information-2.png"));
						JOptionPane.showMessageDialog(frame, "Image "+ count + " is not Supported by PNG format ", Main_Frame.messageboxtitle, JOptionPane.PLAIN_MESSAGE,ic);
					}

					// The counter moves on whether or not the file was written, so a failed image
					// still uses up its number.
					count +=1;
				}
				
				if(Main_Frame.rdbtnGIF.isSelected())
				{
					ImageIO.write(bImage, "GIF", new File(desPath+File.separator+"GIF_Image"+count+".gif"));     
					System.out.println("Image saved.");

					if(Main_Frame.demo && new File(desPath+File.separator+"GIF_Image"+count+".gif").exists())
					{

						BufferedImage sourceImage = ImageIO.read(Main_Frame.class.getResource("/sys-water.png"));

						BufferedImage logoImage = ImageIO.read(new File(desPath+File.separator+"GIF_Image"+count+".gif"));
						final Graphics2D g2d = (Graphics2D) logoImage.getGraphics();
						final AlphaComposite alphaChannel = AlphaComposite.getInstance(AlphaComposite.SRC_ATOP, 0.7f);    
						g2d.setComposite(alphaChannel);

						int width=logoImage.getWidth();
						int height=width*sourceImage.getHeight()/sourceImage.getWidth();
						int topLeftY= (logoImage.getHeight() - height)/2;

						if(height<10)
							height=logoImage.getHeight();

						g2d.drawImage(sourceImage, 0, topLeftY,width,height, null);

						ImageIO.write(logoImage, "GIF", new File(desPath+File.separator+"GIF_Image"+count+".gif"));           
						g2d.dispose();

						System.out.println("The image watermark is added to the image.");

					}
					else if(!new File(desPath+File.separator+"GIF_Image"+count+".gif").exists())
					{
						System.out.println(desPath+File.separator+"GIF_Image"+count+".gif"+"  not exist"); 
						ImageIcon ic = new ImageIcon(Main_Frame.class.getResource("/information-2.png"));
						JOptionPane.showMessageDialog(frame, "Image "+ count + " is not Supported by GIF format ", Main_Frame.messageboxtitle, JOptionPane.PLAIN_MESSAGE,ic);
					}

					count +=1;
				}

				if(Main_Frame.rdbtnJPEG.isSelected())
				{

					// JPEG and BMP output are written without an alpha channel, so the image is
					// first drawn onto an opaque RGB canvas with a white background, turning
					// transparent areas white.
					BufferedImage newBufferedImage = new BufferedImage(imageWidth, imageHeight, BufferedImage.TYPE_INT_RGB);
					newBufferedImage.createGraphics().drawImage(bImage, 0, 0, Color.WHITE, null);
					ImageIO.write(newBufferedImage, "JPEG", new File(desPath+File.separator+"JPEG_Image"+count+".jpeg"));

					System.out.println("Image saved.");

					if(Main_Frame.demo && new File(desPath+File.separator+"JPEG_Image"+count+".jpeg").exists())
					{

						BufferedImage sourceImage = ImageIO.read(Main_Frame.class.getResource("/sys-water.png"));

						BufferedImage logoImage = ImageIO.read(new File(desPath+File.separator+"JPEG_Image"+count+".jpeg"));
						final Graphics2D g2d = (Graphics2D) logoImage.getGraphics();
						final AlphaComposite alphaChannel = AlphaComposite.getInstance(AlphaComposite.SRC_ATOP, 0.7f);    
						g2d.setComposite(alphaChannel);

						int width=logoImage.getWidth();
						int height=width*sourceImage.getHeight()/sourceImage.getWidth();
						int topLeftY= (logoImage.getHeight() - height)/2;

						if(height<10)
							height=logoImage.getHeight();

						g2d.drawImage(sourceImage, 0, topLeftY,width,height, null);

						// Rereading and rewriting the JPEG compresses it a second time.
						ImageIO.write(logoImage, "JPEG", new File(desPath+File.separator+"JPEG_Image"+count+".jpeg"));           
						g2d.dispose();

						System.out.println("The image watermark is added to the image.");

					}
					else if(!new File(desPath+File.separator+"JPEG_Image"+count+".jpeg").exists())
					{
						System.out.println(desPath+File.separator+"JPEG_Image"+count+".jpeg"+"  not exist"); 
						ImageIcon ic = new ImageIcon(Main_Frame.class.getResource("/information-2.png"));
						JOptionPane.showMessageDialog(frame, "Image "+ count + " is not Supported by JPEG format ", Main_Frame.messageboxtitle, JOptionPane.PLAIN_MESSAGE,ic);
					}

					count +=1;
				}

				
				
				if(Main_Frame.rdbtnBMP.isSelected())
				{

					BufferedImage newBufferedImage = new BufferedImage(imageWidth, imageHeight, BufferedImage.TYPE_INT_RGB);
					// Same white-backed RGB flattening as the JPEG branch, so transparency is not
					// passed to the BMP writer.
					newBufferedImage.createGraphics().drawImage(bImage, 0, 0, Color.WHITE, null);
					ImageIO.write(newBufferedImage, "BMP", new File(desPath+File.separator+"BMP_Image"+count+".bmp"));

					System.out.println("Image saved.");

					if(Main_Frame.demo && new File(desPath+File.separator+"BMP_Image"+count+".bmp").exists())
					{

						BufferedImage sourceImage = ImageIO.read(Main_Frame.class.getResource("/sys-water.png"));

						BufferedImage logoImage = ImageIO.read(new File(desPath+File.separator+"BMP_Image"+count+".bmp"));
						final Graphics2D g2d = (Graphics2D) logoImage.getGraphics();
						final AlphaComposite alphaChannel = AlphaComposite.getInstance(AlphaComposite.SRC_ATOP, 0.7f);    
						g2d.setComposite(alphaChannel);

						int width=logoImage.getWidth();
						int height=width*sourceImage.getHeight()/sourceImage.getWidth();
						int topLeftY= (logoImage.getHeight() - height)/2;

						if(height<10)
							height=logoImage.getHeight();

						g2d.drawImage(sourceImage, 0, topLeftY,width,height, null);

						ImageIO.write(logoImage, "BMP", new File(desPath+File.separator+"BMP_Image"+count+".bmp"));           
						g2d.dispose();

						System.out.println("The image watermark is added to the image.");

					}
					else if(!new File(desPath+File.separator+"BMP_Image"+count+".bmp").exists())
					{
						System.out.println(desPath+File.separator+"BMP_Image"+count+".bmp"+"  not exist"); 
						ImageIcon ic = new ImageIcon(Main_Frame.class.getResource("/information-2.png"));
						JOptionPane.showMessageDialog(frame, "Image "+ count + " is not Supported by BMP format ", Main_Frame.messageboxtitle, JOptionPane.PLAIN_MESSAGE,ic);
					}

					count +=1;
				}

			}
			else if(xobject instanceof PDFormXObject)
			{
				PDFormXObject form = (PDFormXObject)xobject;
				// showForm runs the form's own content stream with its resources, which calls back
				// into this method, so nested images join the same numbering.
				showForm(form);
			}
		}
		else
		{
			// Every operator other than Do goes to the base engine, which runs whatever processor
			// is registered for it.
			super.processOperator(operator, operands);
		}
	}
}
