/*
 * Loads an XBRL taxonomy once, when the class is initialised, and keeps the results in shared
 * static fields for the GUI and BusinessValidator. The static block reads the config, asks
 * LoadWindow which taxonomy to use, and fills parentChildBypassMap from a CSV. It then sets up the
 * resource locator and the four linkbase processors, and parses the entry point. From the parsed
 * trees it builds per-role item and tuple lists, simple-item sets, the dual set and per-role
 * hypercube names. Last, it creates the renderer and calls rerender; main only swaps the load
 * window for the frame.
 */
package in.gov.welrono.gui;

import com.tcs.xbrl.LinkBaseModel;
import com.tcs.xbrl.NonFractionNumericTypeHandler;
import com.tcs.xbrl.ToDetails;
import com.tcs.xbrl.calculation.CalculationLinkSpecificProcessor;
import com.tcs.xbrl.calculation.SummationItemRoleHandler;
import com.tcs.xbrl.dimension.DefinitionLinkSpecificProcessor;
import com.tcs.xbrl.org.apache.xerces.impl.xs.XSElementDecl;
import com.tcs.xbrl.org.apache.xerces.impl.xs.traversers.XSDElementTraverser;
import com.tcs.xbrl.org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import com.tcs.xbrl.presentation.LabelLinkSpecificProcessor;
import com.tcs.xbrl.presentation.PresentationLinkSpecificProcessor;
import com.tcs.xbrl.presentation.PresentationTreeNode;
import com.tcs.xbrl.presentation.render.PDFRenderer;
import com.tcs.xbrl.presentation.render.TreeViewRenderer;
import com.tcs.xbrl.xml.ResourceLocator;

import in.gov.welrono.business.BusinessValidator;
import in.gov.welrono.business.TaxonomyDifferentiator;
import in.gov.welrono.business.TaxonomyDto;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;

public class Starter {

	/**
	 * Names of elements that occur in the item lists of at least two different roles in roleItem;
	 * filled after parsing.
	 */
	public static HashSet<String> dual;
	/**
	 * Reassigned after parsing to the definition processor's itemAxisDefaultMember map, so the
	 * empty map here holds nothing once loading ends.
	 */
	public static HashMap<String, HashMap<String, HashMap<String, String>>> itemAxisDefaultMap = new HashMap<String, HashMap<String, HashMap<String, String>>>();
	/**
	 * Per presentation role, the names of arc-source elements whose substitutionGroup contains
	 * "hypercubeItem"; rerender hands this map to the renderer.
	 */
	public static HashMap<String, ArrayList<String>> presRolesHypercubes;
	public static LinkBaseModel model = new LinkBaseModel();
	public static String selectedTaxonomy;
	public static ResourceLocator locator = new ResourceLocator();
	public static TreeViewRenderer renderer = null;
	public static PDFRenderer pdfRenderer = null;
	public static long begint1;
	public static Properties props = new Properties();
	static BufferedReader br = null;
	private static PresentationLinkSpecificProcessor presentationProcessor;
	private static LabelLinkSpecificProcessor labelProcessor;
	private static CalculationLinkSpecificProcessor calculationProcessor;
	private static DefinitionLinkSpecificProcessor defProcessor;
	/**
	 * Per role, the fName of each item for which hasHypercube is false, plus a few names added by
	 * hand after the computed sets are built.
	 */
	public static HashMap<String, HashSet<String>> roleSimpleItems;

	/**
	 * Used with isInSubstitutionGroup to split non-abstract presentation elements into tuples and
	 * items.
	 */
	private static final QName tupleQName = new QName("http://www.xbrl.org/2003/instance","tuple");
	public static HashMap<String, ArrayList<XSElementDecl>> roleItem = new HashMap<String, ArrayList<XSElementDecl>>();
	public static HashMap<String, ArrayList<XSElementDecl>> roleTuple = new HashMap<String, ArrayList<XSElementDecl>>();
	static LoadWindow loadWindow;

	// Validator
	private static String finalChildValidationNotCheckFile = "/in/gov/welrono/resources/ParentChildBypass.csv";
	private static MainFrame frame = null;
	private static TaxonomyDto taxonomyDto = null;
	/**
	 * Parent name mapped to the set of child names, taken from the first and second
	 * comma-separated fields of the chosen bypass CSV.
	 */
	public static final HashMap<String, Set<String>> parentChildBypassMap = new HashMap<String, Set<String>>();

	public static PresentationLinkSpecificProcessor getPresentationProcessor() {
		return presentationProcessor;
	}

	public static void setPresentationProcessor(
			PresentationLinkSpecificProcessor presentationProcessor) {
		Starter.presentationProcessor = presentationProcessor;
	}

	public static DefinitionLinkSpecificProcessor getDefProcessor() {
		return defProcessor;
	}

	public static void setDefProcessor(DefinitionLinkSpecificProcessor defProcessor) {
		Starter.defProcessor = defProcessor;
	}

	public static MainFrame getFrame() {
		return frame;
	}

	public static void setFrame(MainFrame frame) {
		Starter.frame = frame;
	}

	public static LabelLinkSpecificProcessor getLabelProcessor() {
		return labelProcessor;
	}

	public static void setLabelProcessor(LabelLinkSpecificProcessor labelProcessor) {
		Starter.labelProcessor = labelProcessor;
	}
	
	/**
	 * Scans every key of the definition processor's item-hypercube map, resolves each UID to its
	 * declaration and compares with equals. It returns on the first match. It needs defProcessor
	 * set and the model parsed, and it is called once per item per role.
	 */
	public static boolean hasHypercube(XSElementDecl xs)
	{
		boolean flag = false;
		for(String itemUID:defProcessor.getItemHyperCubeMap().keySet())
		{
			XSElementDecl itemDecl = model.getElemUIDDeclMap().get(itemUID);
			if(xs.equals(itemDecl))
			{
				flag = true;
				break;
			}			
		}
		return flag;
	}
	/**
	 * Walks the subtree depth-first and adds each child only after its own descendants. For A→B→C
	 * called on A, C is added before B, and A itself is never added. Abstract declarations are
	 * skipped. Each child UID is expected to resolve in the model's map, because getAbstract is
	 * called on the result.
	 */
	public static void find(PresentationTreeNode parent,ArrayList<XSElementDecl> itemsForRole,ArrayList<XSElementDecl> tuplesForRole)
	{
		
		for (PresentationTreeNode child : parent.getChildren()) {
			XSElementDecl nodeDecl = model
					.getElemUIDDeclMap().get(child.getUniqueID());
			 find(child,itemsForRole,tuplesForRole);
			if (!nodeDecl.getAbstract()) {
				if (XSDElementTraverser.isInSubstitutionGroup(nodeDecl,
						tupleQName)) {
					tuplesForRole.add(nodeDecl);
				} else {
					itemsForRole.add(nodeDecl);
				}
			}
		}
	}
	/**
	 * Pushes the current processors, model and hypercube map into the renderer and
	 * BusinessValidator. The value table is reset and relaid out only when its model already
	 * exists. renderer must be non-null before this is called.
	 */
	public static void rerender()
    {
		renderer.setPresentationLinkSpecificProcessor(presentationProcessor);
		renderer.setLinkBaseModel(model);
		renderer.setDefinitionLinkProcessor(defProcessor);
		renderer.presRolesHypercubes = presRolesHypercubes;

		if (Starter.renderer.getValueTableModel() != null) {
			Starter.renderer.reset();
			Starter.renderer.getValueTableModel().fireTableStructureChanged();
			Starter.renderer.getValueTable().invalidate();
			Starter.renderer.getValueTable().doLayout();
			Starter.renderer.getValueTable().updateUI();
		}
		
		BusinessValidator.setLinkBaseModel(model);
		BusinessValidator.setPresentationLinkSpecificProcessor(presentationProcessor);
    }
	
	

	static {
		try {
			System.setProperty("java.util.Arrays.useLegacyMergeSort","true"); // to avoid IllegalArgumentException-Comparisionmethod violates general contract
			// props is also read later for the 2015 bypass file path and the
			// ApplicationMoneyReceived… name.
			InputStream is = Starter.class.getResourceAsStream("/resources/config.properties");	 
			props.load(is);	
			is.close();
    		loadWindow = new LoadWindow();
    		loadWindow.setVisible(true);

			// The local copy shadows the static field; the code below uses the local, which equals
			// the static value once it is assigned.
			String selectedTaxonomy = LoadWindow.GetSelectedItem();

           
			Starter.selectedTaxonomy = selectedTaxonomy;
			begint1 = System.currentTimeMillis();
				
				// These two calls run before taxonomyDto is read; that DTO then supplies the
				// locator maps and the parse entry point.
				TaxonomyDifferentiator.getIndustryTypeFromUser(Starter.selectedTaxonomy);
				
				TaxonomyDifferentiator.setDtoInValidator();				
			
				taxonomyDto = BusinessValidator.getTaxonomyDto();
					
				
		        // Load EaSynth Look and Feel
				UIManager.setLookAndFeel("com.easynth.lookandfeel.EaSynthLookAndFeel");
				// Each taxonomy name, matched ignoring case, selects its own bypass CSV. Only the
				// CNI2015 path comes from config (parent_child_validation_file_2015); the other
				// three are fixed classpath resources.
				if(selectedTaxonomy.equalsIgnoreCase("CNI2012"))
				{
					finalChildValidationNotCheckFile = "/in/gov/welrono/resources/ParentChildBypass_CNI2012.csv";
					br = new BufferedReader(
		                    new InputStreamReader(Starter.class.getResourceAsStream(finalChildValidationNotCheckFile) ));
				}
				
				if(selectedTaxonomy.equalsIgnoreCase("CNI2015"))
				{
					finalChildValidationNotCheckFile = props.getProperty("parent_child_validation_file_2015");
					br = new BufferedReader(
		                    new InputStreamReader(Starter.class.getResourceAsStream(finalChildValidationNotCheckFile) ));
				}

				if(selectedTaxonomy.equalsIgnoreCase("CNI2016"))
				{
					finalChildValidationNotCheckFile = "/in/gov/welrono/resources/ParentChildBypass_CNI2016.csv";
					br = new BufferedReader(
		                    new InputStreamReader(Starter.class.getResourceAsStream(finalChildValidationNotCheckFile) ));
				}

				if(selectedTaxonomy.equalsIgnoreCase("INDAS2017"))
				{
					finalChildValidationNotCheckFile = "/in/gov/welrono/resources/ParentChildBypass_CNI2017.csv";
					br = new BufferedReader(
		                    new InputStreamReader(Starter.class.getResourceAsStream(finalChildValidationNotCheckFile) ));
				}
				
				// Each line is split on commas; only the first two fields are used, and repeats
				// collapse in the set. For example, "A,B" and "A,C" give A→{B,C}. A failure here,
				// such as a line with no comma, is caught below and printed, and the map keeps the
				// lines read so far.
				String line = null;
				while ((line = br.readLine()) != null) {
					String[] lineParts = line.split("\\,");

					Set<String> children = parentChildBypassMap.get(lineParts[0]);
					if (children == null) {
						children = new HashSet<String>();
						parentChildBypassMap.put(lineParts[0], children);
					}
					children.add(lineParts[1]);
				}
				br.close();
			
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (UnsupportedLookAndFeelException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		frame = new MainFrame();

		model.setResourceResolver(locator);

		// add the uri location to the resource locator.
		try {

			// The three DTO maps give the locator URI locations, namespace-to-URI pairs and, per
			// key, a string passed to setSHA512.
			Map<String, String> uriMap = taxonomyDto.getUriMap();
			Map<String, String> namespaceUriMap = taxonomyDto.getNamespaceUriMap();
			Map<String, String> keyForTaxonomyStringMap = taxonomyDto.getKeyForTaxonomyStringMap();
			
			for (String str : uriMap.keySet()) {
				locator.addURILocation(str, uriMap.get(str));
			}

			for (String str : namespaceUriMap.keySet()) {
				locator.addNamespaceURI(str, namespaceUriMap.get(str));
			}
			for (String str : keyForTaxonomyStringMap.keySet()) {
				locator.setSHA512(str, keyForTaxonomyStringMap.get(str));
			}

		
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		
		

		// add processors for elements/attributes in linkbase
		calculationProcessor = new CalculationLinkSpecificProcessor();
		// This is set to false here and back to true once the role handler and duplicate flag are
		// in place, so true is the value that stands.
		calculationProcessor.setCheckTransientCalculationLink(false);
		calculationProcessor.setRoleHandler(
				"http://www.xbrl.org/2003/arcrole/summation-item",
				new SummationItemRoleHandler());

		calculationProcessor.setErrorOnDuplicate(true);
		calculationProcessor.setCheckTransientCalculationLink(true);

		// create processor objects to handle each of the linkbase
		// processing

		labelProcessor = new LabelLinkSpecificProcessor();

		presentationProcessor = new PresentationLinkSpecificProcessor();
		presentationProcessor.setLabelProcessor(labelProcessor);
		
		// These checks use exact case and apply only to the three CNI names with Hindi chosen in
		// LoadWindow; other cases keep the processor's default locale.
		if(selectedTaxonomy.equals("CNI2012") && LoadWindow.CNIlanguage.equals("Hindi"))
		{
			presentationProcessor.setLocale(new Locale("hi"));
		}
		if(selectedTaxonomy.equals("CNI2015") && LoadWindow.CNIlanguage.equals("Hindi"))
		{
			presentationProcessor.setLocale(new Locale("hi"));
		}
		if(selectedTaxonomy.equals("CNI2016") && LoadWindow.CNIlanguage.equals("Hindi"))
		{
			presentationProcessor.setLocale(new Locale("hi"));
		}

		defProcessor = new DefinitionLinkSpecificProcessor();
		defProcessor.setLinkBaseModel(model);

		// models created, now parse the taxonomy
		model.setTypeHandler("http://www.xbrl.org/2003/instance", "monetary",
				new NonFractionNumericTypeHandler());

		// During the parse, each arc element name is routed to its processor, which fills that
		// processor's own maps.
		model.addLinkElementProcessor("http://www.xbrl.org/2003/linkbase",
				"calculationArc", calculationProcessor);
		model.addLinkElementProcessor("http://www.xbrl.org/2003/linkbase", "labelArc",
				labelProcessor);
		model.addLinkElementProcessor("http://www.xbrl.org/2003/linkbase",
				"presentationArc", presentationProcessor);
		model.addLinkElementProcessor("http://www.xbrl.org/2003/linkbase",
				"definitionArc", defProcessor);
		model.setErrorReportType(LinkBaseModel.ErrorReportType.ERROR_LOG);

		// The load window receives parse progress from the model.
		model.setTaxonomyProgressReader(loadWindow);

		DocumentBuilderFactory dfactory = new DocumentBuilderFactoryImpl();
		dfactory.setNamespaceAware(true);
		dfactory.setXIncludeAware(true);
		try
		{
			dfactory.newDocumentBuilder();
		}catch(ParserConfigurationException ex)
		{
			ex.printStackTrace();
		}
		try
		{
			{
				
				// A RuntimeException from the parse shows its message and ends the process with
				// status 1. Other exceptions are printed and loading continues.
				model.parseTaxonomyEntryPoint(
						taxonomyDto.getEntryPoint(),
								new HashSet<>(), new HashSet<>(), LinkBaseModel.EntryDocType.XSD);
			}
		}
		catch (MalformedURLException ex)
		{
		}
		catch(RuntimeException ex)
		{
			JOptionPane.showMessageDialog(loadWindow,ex.getMessage(), "Error!", JOptionPane.ERROR_MESSAGE);
			ex.printStackTrace();
			System.exit(1);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		// Reached even after a non-runtime parse failure, so the processors may hold partial data
		// here.
		calculationProcessor.setDefProcessor(defProcessor);
		itemAxisDefaultMap = defProcessor.itemAxisDefaultMember;
		
		roleSimpleItems = new HashMap<String, HashSet<String>>();
		
		// Each role gets fresh item and tuple lists; every node in the role map is added, and so
		// is its subtree via find. An element that is both a map entry and a descendant is added
		// each time, and the hash sets built from these lists collapse such repeats.
		for(String role: presentationProcessor.getPtRoleNodes().keySet())
		{
			ArrayList<XSElementDecl> itemsForRole = new ArrayList<XSElementDecl>();
			ArrayList<XSElementDecl> tuplesForRole = new ArrayList<XSElementDecl>();
			roleTuple.put(role, tuplesForRole);
			roleItem.put(role, itemsForRole);
			
			HashMap<String, PresentationTreeNode> nodesForRole = (HashMap) presentationProcessor.getPtRoleNodes().get(role);
			
			for (String uid : nodesForRole.keySet()) {
				XSElementDecl nodeDecl = model
						.getElemUIDDeclMap().get(uid);
				PresentationTreeNode node = nodesForRole
						.get(uid);
				find(node,itemsForRole,tuplesForRole);
				if (!nodeDecl.getAbstract()) {
					if (XSDElementTraverser.isInSubstitutionGroup(nodeDecl,
							tupleQName)) {
						tuplesForRole.add(nodeDecl);
					} else {
						itemsForRole.add(nodeDecl);
					}
				}
			}
		}
		
		// For example, if role R has items X and Y and only Y resolves in the item-hypercube map,
		// then roleSimpleItems gets R→{X}.
		for(String role: roleItem.keySet())
		{
			HashSet<String> simpleitems = new HashSet<String>();
			for(XSElementDecl xs:roleItem.get(role))
			{
				if(!hasHypercube(xs))
				{
					simpleitems.add(xs.fName);
				}
			}
			roleSimpleItems.put(role, simpleitems);
		}
		
		// Compares every ordered pair of distinct roles using list contains. For example, X in the
		// lists of R1 and R2 gives dual={X}; an element found in only one role never enters.
		dual = new HashSet<String>();
		
		for(String role: roleItem.keySet())
		{
			ArrayList<XSElementDecl> allelem = roleItem.get(role);
			for(String trole:roleItem.keySet())
			{
				if(trole.equals(role)) continue;
				for(XSElementDecl xs:roleItem.get(trole))
				{
					if(allelem.contains(xs))
					{
						dual.add(xs.fName);
					}
				}
			}
		}
		
		// Added whenever this role exists, whatever taxonomy was selected.
		if(roleSimpleItems.containsKey("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesSubclassificationAndNotesOnLiabilitiesAndAssets"))
		{
			roleSimpleItems.get("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesSubclassificationAndNotesOnLiabilitiesAndAssets").add("ApplicationMoneyReceivedForAllotmentOfSecuritiesAndDueForRefundPrincipal");
		}
    
        // for MCA taxonomy
        if(selectedTaxonomy.equalsIgnoreCase("CNI2015") || selectedTaxonomy.equalsIgnoreCase("CNI2016"))
        {
           //table 1
           String SubclassAndNotesOnLiabilitiesAndAssetsELR = "http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesSubclassificationAndNotesOnLiabilitiesAndAssets";
           // The name comes from config; if the key is absent this is null, and the null is added
           // to the set as is.
           String appMoneyRec = props.getProperty("ApplicationMoneyReceivedForAllotmentOfSecuritiesAndDueForRefundPrincipal");
          
           //Table 2
           String DisclosureOfGeneralInformationAboutCompany = "http://www.icai.org/xbrl/taxonomy/role/in-ca/DisclosureOfGeneralInformationAboutCompany";
          
           if(roleSimpleItems.containsKey(SubclassAndNotesOnLiabilitiesAndAssetsELR))
        	   roleSimpleItems.get(SubclassAndNotesOnLiabilitiesAndAssetsELR).add(appMoneyRec);
           
           if(roleSimpleItems.containsKey(DisclosureOfGeneralInformationAboutCompany))
           {
        	   roleSimpleItems.get(DisclosureOfGeneralInformationAboutCompany).add("NameOfCompany");     //CNI2015 and 2016
           }
        }
        

		// For each role and each arcrole, every source UID is resolved to its schema element. The
		// substitutionGroup test is a substring match, so a prefixed "xbrldt:hypercubeItem" also
		// counts. A source found under several arcroles adds its name again.
		presRolesHypercubes = new HashMap<String, ArrayList<String>>();
		HashMap<String, ArrayList<String>> presentationRoleHypercubes = new HashMap<String, ArrayList<String>>();
		for(String role:presentationProcessor.getLinkToFromMaps().keySet())
		{
			ArrayList<String> listHypercubes = new ArrayList<String>();
			HashMap<String, HashMap<String, ArrayList<ToDetails>>> arcroleFromTo = (HashMap) presentationProcessor.getLinkToFromMaps().get(role);
			for(String arcrole:arcroleFromTo.keySet())
			{
				HashMap<String, ArrayList<ToDetails>> fromTo = arcroleFromTo.get(arcrole);
				for(String from:fromTo.keySet())
				{
					Element ee = model.getXSDElementForUniqueID(from);
					if(ee.getAttribute("substitutionGroup").contains("hypercubeItem"))
					{						
						listHypercubes.add(ee.getAttribute("name"));	
					}
				}
			}
			presentationRoleHypercubes.put(role, listHypercubes);
		}
		presRolesHypercubes = presentationRoleHypercubes;

		// The renderer is created last because rerender dereferences it and needs every map above
		// to be complete.
		renderer = new TreeViewRenderer();
		rerender();
	}

	/**
	 * Class initialisation has already loaded the taxonomy, so this only places the frame at the
	 * load window's bounds, hides that window and prints the milliseconds elapsed since begint1.
	 */
	public static void main(String[] args) {
		
		frame.setBounds(loadWindow.getBounds());
		frame.setVisible(true);
		loadWindow.setVisible(false);
		frame.setLocation(loadWindow.getLocation());
		long taxot2 = System.currentTimeMillis();
		System.out.println("Time taken for processing for Taxonomy to load(in millisecond)2: "
				+ (taxot2 - begint1));
		
		JOptionPane.showMessageDialog(frame,"Taxonomy has been successfully loaded", "Message", JOptionPane.INFORMATION_MESSAGE);
		

	}

}
