/*
 * Swing slider look that, while Flags.flowState is 0 and the slider is horizontal, paints the
 * track as left cap, stretched middle and right cap images, and paints the thumb as a normal or
 * pressed image; otherwise it falls back to BasicSliderUI painting. Sizes derive from those images
 * plus the border insets, so the slider must have a border. Its own mouse listener jumps the value
 * to clicks beside the thumb and keeps the pressed flag that picks the thumb image.
 */
package com.zenbenex;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.plaf.basic.BasicSliderUI;

public class ImageSliderUI extends BasicSliderUI {

	/**
	 * Instance initializers run after the static block, so the name table is filled before these
	 * loads.
	 */
	private BufferedImage thumbImage = loadImage(strings[2] );
	private BufferedImage thumbPressedImage = loadImage( strings[3] );
	private BufferedImage trackMiddleImage = loadImage(  strings[1] );
	private BufferedImage trackLeftImage = loadImage( strings[0]  );
	private BufferedImage trackRightImage = loadImage( strings[4] );
	/**
	 * Set on mouse press and cleared on release; paintThumb reads it to choose the image.
	 */
	private boolean pressed = false;
	/**
	 * Kept so that uninstallListeners removes the very instance that installListeners added.
	 */
	private SliderMouseListener mouseHandler;
	private static final String[] strings;
	static {
		String[] encoded = { "", "", "", "", "" };
		String[] decoded = new String[encoded.length];
		// Each decoded name stays at its encoded index, which the image fields depend on.
		for (int index = 0; index < encoded.length; index++) {
			char[] cs = encoded[index].toCharArray();
			int pos = 0;
			// each character is XORed with a key that repeats every five positions
			while (pos < cs.length) {
				int key;
				switch (pos % 5) {
				case 0:
					key = 25;
					break;
				case 1:
					key = 103;
					break;
				case 2:
					key = 11;
					break;
				case 3:
					key = 28;
					break;
				default:
					key = 121;
					break;
				}
				cs[pos] = (char) (cs[pos] ^ key);
				pos++;
			}
			decoded[index] = new String(cs).intern();
		}
		strings = decoded;
	}
	
	private class SliderMouseListener implements MouseListener {

		private SliderMouseListener() {
			super();
		}

		public void mouseClicked(MouseEvent e) {
			
		}

		public void mouseEntered(MouseEvent e) {
	
		}

		public void mouseExited(MouseEvent e) {
		
		}

		/**
		 * A press beside the thumb moves the value straight to the pointer along the slider's
		 * axis; a press on the thumb changes no value here. Either way the thumb then draws
		 * pressed.
		 */
		public void mousePressed(MouseEvent e) {
			JSlider temp_slider = slider;
			Rectangle thumbRect = ImageSliderUI.this.thumbRect;
			if ( !thumbRect.contains( e.getPoint() )){
				int value = 0;
				if ( temp_slider.getOrientation() == JSlider.HORIZONTAL ) {
					value = valueForXPosition( e.getX() );
				} else {
					value = valueForYPosition( e.getY() );
				}
				temp_slider.setValue( value );
				temp_slider.repaint();
			}
			pressed = true;
		}

		public void mouseReleased(MouseEvent e) {
			pressed = false;
		}
	}
	
	public ImageSliderUI( final JSlider slider ) {
		super( slider );
		slider.setOpaque( false );
	}
	
	public Dimension getMaximumSize(JComponent arg0) {
		Insets sliderInsets = arg0.getBorder().getBorderInsets(arg0);
		Dimension retValue = super.getPreferredSize(arg0);
		retValue.height = thumbImage.getHeight() + sliderInsets.top + sliderInsets.bottom;
		return retValue;
	}

	/**
	 * Fits the three track pieces side by side plus the horizontal insets; e.g. caps of 5, a
	 * middle of 10 and insets of 2 and 2 give a width of 24.
	 */
	public Dimension getMinimumSize(JComponent arg0) {
		Insets sliderInsets = arg0.getBorder().getBorderInsets(arg0);
		Dimension minSize = new Dimension();
		minSize.width = trackLeftImage.getWidth() + trackMiddleImage.getWidth()
				+ trackRightImage.getWidth() + sliderInsets.left + sliderInsets.right;
		minSize.height = thumbImage.getHeight() + sliderInsets.top + sliderInsets.bottom;
		return minSize;
	}

	/**
	 * Takes two thirds of BasicSliderUI's width, truncated: 200 becomes 133.
	 */
	public Dimension getPreferredSize(JComponent arg0) {
		Insets sliderInsets = arg0.getBorder().getBorderInsets(arg0);
		Dimension retValue = super.getPreferredSize(arg0);
		retValue.width = (int) (retValue.width / 1.5);
		retValue.height = thumbImage.getHeight() + sliderInsets.top + sliderInsets.bottom;
		return retValue;
	}

	public void paintFocus(Graphics g) {
	}

	public void paintLabels(Graphics g) {
	}

	/**
	 * Shifting the origin lets the image draw at 0,0; the reverse translate restores the Graphics
	 * for later painting.
	 */
	public void paintThumb(Graphics g) {
		if (Flags.flowState == 0 && slider.getOrientation() == JSlider.HORIZONTAL) {
			Rectangle thumbRect = this.thumbRect;
			g.translate( thumbRect.x, thumbRect.y);
			BufferedImage image = pressed ? thumbPressedImage : thumbImage;
			g.drawImage( image, 0, 0, null);
			g.translate(-thumbRect.x, -thumbRect.y);
			return;
		}
		super.paintThumb(g);
	}

	public void paintTicks(Graphics g) {
	}

	public void paintTrack(Graphics g) {
		if (Flags.flowState == 0 && slider.getOrientation() == JSlider.HORIZONTAL) {
			Rectangle trackRect = this.trackRect;
			// Centres the middle image vertically; a track height of 20 and an image height of 6
			// give an offset of 7.
			int trackTop = (trackRect.height - trackMiddleImage.getHeight()) / 2;
			int trackMiddleWidth = trackRect.width;
			g.translate( trackRect.x, trackRect.y + trackTop );
			g.drawImage( trackLeftImage, 0, 0, null);
			// The middle is stretched to fill the space between the caps: a width of 100 with caps
			// of 5 draws it 90 wide from x 5, with the right cap at x 95.
			g.drawImage( trackMiddleImage, trackLeftImage.getWidth(), 0,
					trackMiddleWidth
							- trackLeftImage.getWidth()
							- trackRightImage.getWidth(), trackMiddleImage
							.getHeight(), null);
			g.drawImage( trackRightImage,
					(trackMiddleWidth - trackRightImage.getWidth()), 0, null);
			g.translate(-trackRect.x, -(trackRect.y + trackTop));
			return;
		}
		super.paintTrack(g);
	}

	/**
	 * BasicSliderUI lays out thumbRect from this, so the thumb rectangle matches the image.
	 */
	protected Dimension getThumbSize() {
		return new Dimension( thumbImage.getWidth(), thumbImage.getHeight() );
	}

	protected void installListeners( final JSlider slider ) {
		super.installListeners( slider );
		slider.addMouseListener( mouseHandler = new SliderMouseListener() );
	}

	protected void paintHorizontalLabel(Graphics g, int at, Component label) {
	}

	protected void paintVerticalLabel(Graphics g, int at, Component label) {
	}

	protected void uninstallListeners(JSlider slider) {
		super.uninstallListeners(slider);
		slider.removeMouseListener(mouseHandler);
	}

	static JSlider getSlider(ImageSliderUI ui) {
		return ui.slider;
	}

	static Rectangle getThumbRect(ImageSliderUI ui) {
		return ui.thumbRect;
	}

	static boolean isPressed(ImageSliderUI ui) {
		return ui.pressed;
	}

	static void setPressed(ImageSliderUI ui, boolean pressed) {
		ui.pressed = pressed;
	}

	private BufferedImage loadImage(String name) {
		return ImageCache.loadImage( name, ImageSliderUI.class );
	}

}
