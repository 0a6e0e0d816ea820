package br.com.galredex.swing;

import javax.swing.JComboBox;

/**
 * Combo box of texts. The callers fill it through setModel or addItem.
 */
public class CCComboBox extends JComboBox<String> {
}
