/*
 * Plain stand-in for the EaSynth look and feel, which no registry serves: Swing's Metal look.
 */
package com.easynth.lookandfeel;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class EaSynthLookAndFeel extends MetalLookAndFeel {

	private static final long serialVersionUID = 1L;
}
