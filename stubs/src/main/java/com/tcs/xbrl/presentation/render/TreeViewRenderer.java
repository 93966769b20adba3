/*
 * Plain stand-in for the XBRL engine's view (com.tcs.xbrl is not served by any registry): shows
 * the facts of the loaded instance in a table and tells the frame when the instance was not made
 * for the parsed taxonomy.
 */
package com.tcs.xbrl.presentation.render;

import com.tcs.xbrl.LinkBaseModel;
import com.tcs.xbrl.dimension.DefinitionLinkSpecificProcessor;
import com.tcs.xbrl.presentation.PresentationLinkSpecificProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TreeViewRenderer {

	public HashMap<String, ArrayList<String>> presRolesHypercubes;

	private PresentationLinkSpecificProcessor presentationProcessor;
	private LinkBaseModel model;
	private DefinitionLinkSpecificProcessor definitionProcessor;
	private JFrame frame;
	private JTable valueTable;
	private DefaultTableModel valueTableModel;
	private HashSet<String> rolesNotToInclude = new HashSet<String>();
	private HashSet<String> rolesToBypassParentChild = new HashSet<String>();
	private HashSet<String> elementsToBypassParentChild = new HashSet<String>();

	public void setPresentationLinkSpecificProcessor(PresentationLinkSpecificProcessor presentationProcessor) {
		this.presentationProcessor = presentationProcessor;
	}

	public void setLinkBaseModel(LinkBaseModel model) {
		this.model = model;
	}

	public void setDefinitionLinkProcessor(DefinitionLinkSpecificProcessor definitionProcessor) {
		this.definitionProcessor = definitionProcessor;
	}

	public void setFrame(JFrame frame) {
		this.frame = frame;
	}

	public JFrame getFrame() {
		return frame;
	}

	public JTable getValueTable() {
		return valueTable;
	}

	public DefaultTableModel getValueTableModel() {
		return valueTableModel;
	}

	public HashSet<String> getRolesNotToInclude() {
		return rolesNotToInclude;
	}

	public HashSet<String> getRolesToBypassParentChild() {
		return rolesToBypassParentChild;
	}

	public HashSet<String> getElementsToBypassParentChild() {
		return elementsToBypassParentChild;
	}

	/**
	 * Puts a table of the facts (label, context, value) into the frame. When the instance's
	 * schemaRef is not the parsed entry point, the frame's correctTaxonomySelected becomes false.
	 */
	public void render() throws Exception {
		if (model.getInstanceDoc() == null) {
			throw new IllegalStateException("The instance document could not be read: " + model.getErrors());
		}
		NodeList refs = model.getInstanceDoc().getElementsByTagNameNS(LinkBaseModel.LINK, "schemaRef");
		if (refs.getLength() == 0 || !model.getEntryPoint().equals(((Element) refs.item(0)).getAttributeNS("http://www.w3.org/1999/xlink", "href"))) {
			frame.getClass().getField("correctTaxonomySelected").setBoolean(frame, false);
		}
		HashMap<String, String> ids = new HashMap<String, String>();
		for (String id : model.getElemUIDDeclMap().keySet()) {
			ids.put(model.getElemUIDDeclMap().get(id).fName, id);
		}
		valueTableModel = new DefaultTableModel(new String[] { "Element", "Context", "Value" }, 0);
		for (Element fact : model.getFacts()) {
			String label = ids.containsKey(fact.getLocalName()) ? presentationProcessor.getLabel(ids.get(fact.getLocalName())) : null;
			valueTableModel.addRow(new Object[] { label != null ? label : fact.getLocalName(), fact.getAttribute("contextRef"), fact.getTextContent().trim() });
		}
		valueTable = new JTable(valueTableModel);
		frame.getContentPane().add(new JScrollPane(valueTable));
	}

	public void reset() {
		valueTableModel.setRowCount(0);
	}

	public void cleanUp() {
		frame.getContentPane().removeAll();
		valueTable = null;
		valueTableModel = null;
	}
}
