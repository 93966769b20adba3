/*
 * Runs as a hidden launcher that waits for a request file, loads an XBRL taxonomy once, and hands
 * each requested XML path to a MainFrame for processing. main checks the arguments, stores the
 * folder, title and taxonomy code, sets optional HTTP proxy properties, and shows a zero-size
 * frame whose focus events call DoProc. DoProc reads XIDF.txt from that folder, deletes it, calls
 * InitMe on the first request, and runs MainFrame.ProcessXML. InitMe loads the resource locator
 * from the TaxonomyDto, attaches the link-base processors to the shared LinkBaseModel, and parses
 * the entry point. It then builds the static per-role item, tuple, simple-item, dual and hypercube
 * tables, which rerender passes to the renderer and BusinessValidator.
 */
package in.gov.welrono.gui;

import com.mcav2.xbrl.formula.FormulaLinkSpecificProcessor;
import com.tcs.xbrl.LinkBaseModel;
import com.tcs.xbrl.NonFractionNumericTypeHandler;
import com.tcs.xbrl.calculation.CalculationLinkSpecificProcessor;
import com.tcs.xbrl.calculation.SummationItemRoleHandler;
import com.tcs.xbrl.dimension.DefinitionLinkSpecificProcessor;
import com.tcs.xbrl.light.TaxonomyIntegrationLight;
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
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;

public class Starter {

    /**
     * Maps each item to its axes and their default members. InitMe replaces this map with the
     * definition processor's itemAxisDefaultMember map; the empty starting map is only seen before
     * initialization.
     */
    public static HashMap<String, HashMap<String, HashMap<String, String>>> itemAxisDefaultMap = new HashMap<String, HashMap<String, HashMap<String, String>>>();

    /**
     * Maps each presentation role to the names of linked elements whose substitutionGroup
     * attribute contains hypercubeItem. It is assigned near the end of InitMe.
     */
    public static HashMap<String, ArrayList<String>> presRolesHypercubes;
    public static LinkBaseModel model = new LinkBaseModel();
    /**
     * Copied from fYear in InitMe and compared against CNI2012, CNI2015, CNI2016 and INDAS2017 to
     * choose the bypass file and the role-specific additions.
     */
    public static String selectedTaxonomy;
    public static ResourceLocator locator = new ResourceLocator();
    public static TreeViewRenderer renderer = null;
    public static PDFRenderer pdfRenderer = null;

    /**
     * Taken when taxonomy initialization starts.
     */
    public static long begint1;
    /**
     * Filled from /resources/config.properties in InitMe. It supplies
     * parent_child_validation_file_2015 and the
     * ApplicationMoneyReceivedForAllotmentOfSecuritiesAndDueForRefundPrincipal entry.
     */
    public static Properties props = new Properties();

    static BufferedReader bypassReader = null;
    private static PresentationLinkSpecificProcessor presentationProcessor;
    private static LabelLinkSpecificProcessor labelProcessor;
    private static CalculationLinkSpecificProcessor calculationProcessor;
    private static DefinitionLinkSpecificProcessor defProcessor;
    /**
     * Substitution-group head that find and InitMe use to tell tuple declarations from item
     * declarations.
     */
    private static final QName tupleQName = new QName("http://www.xbrl.org/2003/instance", "tuple");
    /**
     * Names of item declarations that appear in the item lists of at least two different roles.
     */
    public static HashSet<String> dual;
    /**
     * For each role, the names of items with no entry in the definition processor's item-hypercube
     * map, plus names added by hand in InitMe.
     */
    public static HashMap<String, HashSet<String>> roleSimpleItems;
    /**
     * For each role, the non-abstract item declarations from all of its presentation trees, in
     * post-order. An element placed at several nodes is listed once per node.
     */
    public static HashMap<String, ArrayList<XSElementDecl>> roleItem = new HashMap<String, ArrayList<XSElementDecl>>();
    public static HashMap<String, ArrayList<XSElementDecl>> roleTuple = new HashMap<String, ArrayList<XSElementDecl>>();

    static LoadWindow loadWindow;

    /**
     * Classpath resource made of "parent,child" lines. InitMe replaces this path according to the
     * taxonomy code.
     */
    private static String finalChildValidationNotCheckFile = "/in/gov/welrono/resources/ParentChildBypass.csv";

    private static TaxonomyDto taxonomyDto = null;

    /**
     * Maps each parent element to the set of child names read from the bypass file. Because the
     * map is static and final, a repeated InitMe adds to the same sets rather than starting over.
     */
    public static final HashMap<String, Set<String>> parentChildBypassMap = new HashMap<String, Set<String>>();

    /**
     * Becomes true only when InitMe reaches its last line. DoProc treats a false value after
     * InitMe as a failed initialization.
     */
    private static boolean FlagInit = false;
    private static String tPath = "";
    private static String fTitle = "";
    private static String fYear = "CNI2012";
    private static JFrame frmInit = null;
    /**
     * Stops reentry: focus events are ignored while a request is being handled.
     */
    private static boolean FlagInProc = false;
    private static String CapTaxStatus ="";
    private static MainFrame frame = null;
    /**
     * Expects exactly 3 arguments (folder, title, taxonomy code) or 7 (those three plus proxy
     * host, port, user and password). Any other count, or an empty first or second argument, shows
     * an error dialog and exits with status 0.
     */
    public static void main(String[] args) {
        if (args.length != 3 && args.length != 7) {
            JOptionPane.showMessageDialog(null, args.length + "Invalid No. of Arguments.", "Error", JOptionPane.ERROR_MESSAGE);
            System.exit(0);
        }
        if (args[0].equals("") || args[1].equals("")) {
            JOptionPane.showMessageDialog(null, "Invalid Arguments.", "Error", JOptionPane.ERROR_MESSAGE);
            System.exit(0);
        }

        FlagInit = false;
        tPath = args[0];
        fTitle = args[1];
        fYear = args[2];
        // Stored as JVM-wide system properties so that later HTTP fetches made through the JDK go
        // through the given proxy.
        if (args.length == 7) {
            System.getProperties().put("http.proxyHost", args[3]);
            System.getProperties().put("http.proxyPort", args[4]);
            System.getProperties().put("http.proxyUser", args[5]);
            System.getProperties().put("http.proxyPassword", args[6]);
        }

        FlagInProc = false;
        CapTaxStatus = "STARTED";
        frmInit = new JFrame(args[1] + "->" + CapTaxStatus);
        // A zero-size frame exists only to receive focus events and to show progress in its title.
        frmInit.setSize(0, 0);
        frmInit.setResizable(false);
        frmInit.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // Each time the frame gains focus, DoProc runs synchronously on the event thread unless a
        // request is already in progress. New requests are therefore only noticed when the frame
        // regains focus.
        frmInit.addFocusListener(new java.awt.event.FocusListener() {

            public void focusGained(java.awt.event.FocusEvent evt) {
                if (FlagInProc == false) {
                    DoProc();
                }
            }

            public void focusLost(java.awt.event.FocusEvent evt) {
            }

        });
        // main returns after this; the Swing event thread keeps the JVM running, and closing the
        // frame exits it.
        frmInit.setVisible(true);
    }

    // Reads the XML path ("XIDP=<path>") from XIDF.txt in the working folder and processes it
    private static void DoProc() {
        frmInit.setTitle(fTitle + "->" + CapTaxStatus + ":DOPROC:START");
        FlagInProc = true;
        FileInputStream fis = null;
        try {
            // If the request file cannot be opened, the title shows ERROR1 and the flag is reset,
            // so the next focus event tries again.
            fis = new FileInputStream(tPath + "/XIDF.txt");
        } catch (IOException ex) {
            frmInit.setTitle(fTitle + "->" + CapTaxStatus + ":DOPROC:ERROR1");
            FlagInProc = false;
            return;
        }
        try {
            int in;
            StringBuffer fileContents = new StringBuffer("");
            String XMLFilePath = "";
            // Each byte becomes one char, so the path is read as single-byte text.
            while ((in = fis.read()) != -1) {
                fileContents.append((char) in);
            }
            fis.close();
            // More than five characters are needed, so "XIDP=" alone gives no path. For example,
            // "XIDP=C:/in/a.xml" gives "C:/in/a.xml"; any trailing newline stays part of the path.
            if (fileContents.length() > 5) {
                if (fileContents.substring(0, 5).equals("XIDP=")) {
                    XMLFilePath = fileContents.substring(5, fileContents.length());
                }
            }

            if (XMLFilePath != "") {
                // The request file is deleted before processing, so a later focus event does not
                // handle the same request again.
                File fl = new File(tPath + "/XIDF.txt");
                fl.delete();

                // If InitMe fails, the request file is already gone and FlagInit stays false, so
                // the next request runs InitMe again.
                if (FlagInit == false) {
                    frmInit.setTitle(fTitle + "->DOPROC:INIT");
                    InitMe();
                    if (FlagInit == false) {
                        frmInit.setTitle(fTitle + "->DOPROC:INIT:FAIL");
                        FlagInProc = false;
                        return;
                    }
                    CapTaxStatus = "WAITING";
                }

                frmInit.setTitle(fTitle + "->DOPROC:PROCESSING");

                // A new MainFrame is made for each request and disposed once ProcessXML returns;
                // the event thread is busy until then.
                MainFrame mFrame;
                mFrame = new MainFrame();
                mFrame.setTitle(fTitle + "->PROCESSING..." + XMLFilePath);
                mFrame.ProcessXML(XMLFilePath);
                mFrame.dispose();
                frmInit.setTitle(fTitle + "->DOPROC:DONE");
                FlagInProc = false;
            } else {
                FlagInProc = false;
            }

        } catch (IOException ex) {
            // A read failure leaves ERROR2 in the title and resets the flag so that later requests
            // can still run.
            frmInit.setTitle(fTitle + "->" + CapTaxStatus + ":DOPROC:ERROR2");
            FlagInProc = false;
            return;
        }

    }

    /**
     * Builds the whole taxonomy state once. FlagInit is set only at the end, and the early return
     * after a runtime parse error leaves it false.
     */
    private static void InitMe() {
        try {
            // Makes JDK object sorts use the legacy merge sort, which does not reject comparators
            // that break their contract.
            System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");

            InputStream resourceStream = Starter.class.getResourceAsStream("/resources/config.properties");
            props.load(resourceStream);
            resourceStream.close();

            new LoadWindow();

            selectedTaxonomy = fYear;
            TaxonomyIntegrationLight.setSelectedTaxonomyType(selectedTaxonomy);
            begint1 = System.currentTimeMillis();
            // taxonomyDto is read only after these two calls. Every later step of InitMe reads its
            // maps and entry point.
            TaxonomyDifferentiator.getIndustryTypeFromUser(fYear);
            TaxonomyDifferentiator.setDtoInValidator();
            taxonomyDto = BusinessValidator.getTaxonomyDto();

            // Choosing the bypass file: CNI2012 and CNI2016 use fixed resources, CNI2015 takes its
            // path from config.properties, and other codes keep the default ParentChildBypass.csv.
            if (selectedTaxonomy.equalsIgnoreCase("CNI2012")) {
                finalChildValidationNotCheckFile = "/in/gov/welrono/resources/ParentChildBypass_CNI2012.csv";
            }
            if (selectedTaxonomy.equalsIgnoreCase("CNI2015")) {
                finalChildValidationNotCheckFile = props.getProperty("parent_child_validation_file_2015");
            }
            if (selectedTaxonomy.equalsIgnoreCase("CNI2016")) {
                finalChildValidationNotCheckFile = "/in/gov/welrono/resources/ParentChildBypass_CNI2016.csv";
            }
            // This reader is closed again before the loop. The list that is actually read is the
            // one reopened below, after INDAS2017 has switched to its 2017 resource.
            bypassReader = new BufferedReader(new InputStreamReader(Starter.class.getResourceAsStream(finalChildValidationNotCheckFile)));

            if (selectedTaxonomy.equalsIgnoreCase("INDAS2017")) {

                finalChildValidationNotCheckFile = "/in/gov/welrono/resources/ParentChildBypass_CNI2017.csv";
            }
            bypassReader.close();

            bypassReader = new BufferedReader(new InputStreamReader(Starter.class.getResourceAsStream(finalChildValidationNotCheckFile)));

            String line;
            String[] entries;
            // The first field of each line is the parent and the second a child; later fields are
            // ignored and nothing is trimmed. For example, "Assets,Cash" adds Cash under Assets. A
            // repeated pair merges in the set, and a line with no comma throws an index exception,
            // which this catch does not handle.
            while ((line = bypassReader.readLine()) != null) {
                entries = line.split("\\,");
                Set<String> elements = parentChildBypassMap.get(entries[0]);
                if (elements == null) {
                    elements = new HashSet<String>();
                    parentChildBypassMap.put(entries[0], elements);
                }
                elements.add(entries[1]);
            }
            bypassReader.close();
        } catch (IOException e) {
            // An IOException only prints a stack trace; initialization continues with whatever has
            // been loaded so far.
            e.printStackTrace();
        }
        frame = new MainFrame();

        model.setResourceResolver(locator);
        try {

            // The three DTO maps load the locator with local locations for URIs, namespace URIs,
            // and SHA-512 values per key. Keys are turned into strings and values are cast to
            // String; any failure is printed and initialization continues.
            Map uriMap = taxonomyDto.getUriMap();

            Map namespaceMap = taxonomyDto.getNamespaceUriMap();

            Map sha = taxonomyDto.getKeyForTaxonomyStringMap();

            // add mappings from data structures in the DTO captured
            Iterator uriIt = uriMap.keySet().iterator();
            while (uriIt.hasNext()) {
                Object key = uriIt.next();
                String local = (String) uriMap.get(key);
                locator.addURILocation(key.toString(), local);
            }

            Iterator namespaceIt = namespaceMap.keySet().iterator();
            while (namespaceIt.hasNext()) {
                Object key = namespaceIt.next();
                String namespaceUri = (String) namespaceMap.get(key);
                locator.addNamespaceURI(key.toString(), namespaceUri);
            }

            Iterator keyForTaxonomy = sha.keySet().iterator();
            while (keyForTaxonomy.hasNext()) {
                Object key = keyForTaxonomy.next();
                String localSha = (String) sha.get(key);
                locator.setSHA512(key.toString(), localSha);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        calculationProcessor = new CalculationLinkSpecificProcessor();
        calculationProcessor.setCheckTransientCalculationLink(false);
        // Summation-item arcs are handled by SummationItemRoleHandler, and duplicate calculation
        // arcs are reported as errors.
        calculationProcessor.setRoleHandler("http://www.xbrl.org/2003/arcrole/summation-item", new SummationItemRoleHandler());

        calculationProcessor.setErrorOnDuplicate(true);
        calculationProcessor.setCheckTransientCalculationLink(true);

        labelProcessor = new LabelLinkSpecificProcessor();
        presentationProcessor = new PresentationLinkSpecificProcessor();
        presentationProcessor.setLabelProcessor(labelProcessor);

        defProcessor = new DefinitionLinkSpecificProcessor();
        defProcessor.setLinkBaseModel(model);
        model.setTypeHandler("http://www.xbrl.org/2003/instance", "monetary", new NonFractionNumericTypeHandler());
        // Each arc element in the linkbase namespace is registered with its processor, so parsing
        // sends calculation, label, presentation and definition arcs to the matching processor.
        model.addLinkElementProcessor("http://www.xbrl.org/2003/linkbase", "calculationArc", calculationProcessor);
        model.addLinkElementProcessor("http://www.xbrl.org/2003/linkbase", "labelArc", labelProcessor);
        model.addLinkElementProcessor("http://www.xbrl.org/2003/linkbase", "presentationArc", presentationProcessor);
        model.addLinkElementProcessor("http://www.xbrl.org/2003/linkbase", "definitionArc", defProcessor);
        model.setErrorReportType(LinkBaseModel.ErrorReportType.ERROR_LOG);

        DocumentBuilderFactory dbf = new DocumentBuilderFactoryImpl();
        dbf.setNamespaceAware(true);
        dbf.setXIncludeAware(true);
        try {
            dbf.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

        try {
            // Two empty sets are passed in. A MalformedURLException is ignored; a RuntimeException
            // marks the title INIT:ERROR and returns, so FlagInit stays false. Any other exception
            // is printed and initialization continues.
            model.parseTaxonomyEntryPoint(taxonomyDto.getEntryPoint(), new HashSet<String>(), new HashSet<String>(), LinkBaseModel.EntryDocType.XSD);

        } catch (MalformedURLException e) {

        } catch (RuntimeException e1) {
            frmInit.setTitle(fTitle + "->DOPROC:INIT:ERROR");
            e1.printStackTrace();
            return;
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // The definition processor is attached only after parsing has filled it.
        calculationProcessor.setDefProcessor(defProcessor);

        itemAxisDefaultMap = defProcessor.itemAxisDefaultMember;
        roleSimpleItems = new HashMap<String, HashSet<String>>();
        // For each presentation role, find first collects the descendants of every root, then the
        // root itself is classified. Roots use the same abstract and tuple rules, but their
        // descendants are collected even when the root is abstract.
        for (String roleItr : presentationProcessor.getPtRoleNodes().keySet()) {

            HashMap<Object, PresentationTreeNode> roleRoots;

            ArrayList<XSElementDecl> Items = new ArrayList<XSElementDecl>();
            ArrayList<XSElementDecl> Tuples = new ArrayList<XSElementDecl>();

            roleTuple.put(roleItr, Tuples);
            roleItem.put(roleItr, Items);

            roleRoots = (HashMap<Object, PresentationTreeNode>) presentationProcessor.getPtRoleNodes().get(roleItr);
            for (Object rootItr : roleRoots.keySet()) {

                XSElementDecl rootDecl = model.getElemUIDDeclMap().get(rootItr.toString());

                find(roleRoots.get(rootItr.toString()), Items, Tuples);

                if (rootDecl.getAbstract()) {
                    continue;
                }
                if (XSDElementTraverser.isInSubstitutionGroup(rootDecl, tupleQName)) {
                    Tuples.add(rootDecl);
                    continue;
                }
                Items.add(rootDecl);

            }
        }

        // Simple items are items with no hypercube. hasHypercube scans the whole item-hypercube
        // map for each item, so the cost grows with items times map size.
        for (String role : roleItem.keySet()) {
            ArrayList<XSElementDecl> itemList = roleItem.get(role);
            HashSet<String> simpleItem = new HashSet<String>();

            for (XSElementDecl item : itemList) {

                boolean dim = hasHypercube(item);

                if (!dim) {

                    simpleItem.add(item.fName);

                }

            }
            roleSimpleItems.put(role, simpleItem);
        }
        dual = new HashSet<String>();
        // Compares every ordered pair of different roles. For example, if role A has X and Y and
        // role B has Y and Z, dual becomes {Y}. Matching uses the declarations' equals, and names
        // go into a set, so each name is stored once.
        for (String roleDual : roleItem.keySet()) {

            ArrayList<XSElementDecl> items = roleItem.get(roleDual);
            for (String roleDual2 : roleItem.keySet()) {
                if (roleDual2.equals(roleDual)) {
                    continue;
                }
                ArrayList<XSElementDecl> items2 = roleItem.get(roleDual2);
                for (XSElementDecl item : items2) {

                    if (!items.contains(item)) {
                        continue;
                    }
                    dual.add(item.fName);
                }
            }
        }

        // This name is added whenever the role exists, for any taxonomy code.
        if (roleSimpleItems.containsKey("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesSubclassificationAndNotesOnLiabilitiesAndAssets")) {
            roleSimpleItems.get("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesSubclassificationAndNotesOnLiabilitiesAndAssets").add("ApplicationMoneyReceivedForAllotmentOfSecuritiesAndDueForRefundPrincipal");
        }

        // CNI2015 and CNI2016 add the configured name and NameOfCompany under their in-gaap and
        // in-ca roles; INDAS2017 does the same under its numbered 2017 roles. If the property is
        // missing, null is added to the set.
        if (selectedTaxonomy.equalsIgnoreCase("CNI2015")
                || selectedTaxonomy.equalsIgnoreCase("CNI2016")) {
            String arrayStrKey = "http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesSubclassificationAndNotesOnLiabilitiesAndAssets";
            String content = props.getProperty("ApplicationMoneyReceivedForAllotmentOfSecuritiesAndDueForRefundPrincipal");
            String roleKey = "http://www.icai.org/xbrl/taxonomy/role/in-ca/DisclosureOfGeneralInformationAboutCompany";
            if (roleSimpleItems.containsKey(arrayStrKey)) {
                roleSimpleItems.get(arrayStrKey).add(content);
            }
            if (roleSimpleItems.containsKey(roleKey)) {
                roleSimpleItems.get(roleKey).add("NameOfCompany");
            }
        } else if (selectedTaxonomy.equalsIgnoreCase("INDAS2017")) {
            String roleKey = "http://www.icai.org/xbrl/taxonomy/2017-03-31/ind-as-roles/NotesSubclassificationAndNotesOnLiabilitiesAndAssets_401100";
            String content = props.getProperty("ApplicationMoneyReceivedForAllotmentOfSecuritiesAndDueForRefundPrincipal");

            String roleKey1 = "http://www.icai.org/xbrl/taxonomy/2017-03-31/ind-as-roles/DisclosureOfGeneralInformationAboutCompany_700300";

            if (roleSimpleItems.containsKey(roleKey)) {
                roleSimpleItems.get(roleKey).add(content);
            }

            if (roleSimpleItems.containsKey(roleKey1)) {
                roleSimpleItems.get(roleKey1).add("NameOfCompany");
            }

            

        }
        //below to take care of hypercubes of roles
        presRolesHypercubes = new HashMap<String, ArrayList<String>>();

        // For each role, every "to" element of every arc is looked up by unique ID. Those whose
        // substitutionGroup attribute contains hypercubeItem as a substring, prefixed or not, are
        // collected by name, possibly more than once.
        HashMap<String, ArrayList<String>> roleHypercubes = new HashMap<String, ArrayList<String>>();
        for (String roleItr : presentationProcessor.getLinkToFromMaps().keySet()) {

            ArrayList<String> hcubes = new ArrayList<String>();
            //from
            for (Object keyObj : ((HashMap) presentationProcessor.getLinkToFromMaps().get(roleItr)).keySet()) {

                for (Object toObj : ((HashMap) ((HashMap) presentationProcessor.getLinkToFromMaps().get(roleItr)).get(keyObj)).keySet()) {

                    Element el = model.getXSDElementForUniqueID(toObj.toString());
                    if (el.getAttribute("substitutionGroup").contains("hypercubeItem")) {
                        hcubes.add(el.getAttribute("name"));
                    }
                }

            }
            roleHypercubes.put(roleItr, hcubes);
        }

        // The formula linkbase is processed only for INDAS2017, compared here with exact case.
        if (selectedTaxonomy.equals("INDAS2017")) {
            FormulaLinkSpecificProcessor formulaObj = new FormulaLinkSpecificProcessor();
            formulaObj.processLinkbase();
        }
        presRolesHypercubes = roleHypercubes;

        // The renderer is created only here, and rerender needs it to exist.
        renderer = new TreeViewRenderer();
        rerender();

        FlagInit = true;

    }

    /**
     * Passes the current model, processors and hypercube map to the renderer and
     * BusinessValidator. Once a value table exists, it resets the renderer and refreshes the table
     * structure and layout. It can be called again after the setters replace processors.
     */
    public static void rerender() {

        renderer.setPresentationLinkSpecificProcessor(presentationProcessor);
        renderer.setLinkBaseModel(model);
        renderer.setDefinitionLinkProcessor(defProcessor);
        renderer.presRolesHypercubes = presRolesHypercubes;
        if (renderer.getValueTableModel() != null) {
            renderer.reset();
            renderer.getValueTableModel().fireTableStructureChanged();
            renderer.getValueTable().invalidate();
            renderer.getValueTable().doLayout();
            renderer.getValueTable().updateUI();

        }

        BusinessValidator.setLinkBaseModel(model);
        BusinessValidator.setPresentationLinkSpecificProcessor(presentationProcessor);
    }

    /**
     * Depth-first and post-order: each child's subtree is added before the child itself. The
     * parent passed in is never added. Abstract nodes are skipped but their descendants are still
     * visited; for example, root R, abstract child A and item grandchild B add only B.
     */
    public static void find(PresentationTreeNode parent, ArrayList<XSElementDecl> items, ArrayList<XSElementDecl> tuples) {

        for (PresentationTreeNode node : parent.getChildren()) {
            XSElementDecl rootDecl = model.getElemUIDDeclMap().get(node.getUniqueID());
            find(node, items, tuples);
            if (rootDecl.getAbstract()) {
                continue;
            }
            if (XSDElementTraverser.isInSubstitutionGroup(rootDecl, tupleQName)) {
                tuples.add(rootDecl);
                continue;
            }
            items.add(rootDecl);
        }
    }

    /**
     * Returns true as soon as any key of the item-hypercube map resolves to a declaration equal to
     * item. Keys with no declaration do not match.
     */
    public static boolean hasHypercube(XSElementDecl item) {

        boolean dim = false;

        for (String itemL : defProcessor.getItemHyperCubeMap().keySet()) {
            XSElementDecl item1 = model.getElemUIDDeclMap().get(itemL);

            if (!item.equals(item1)) {
                continue;
            }
            dim = true;
            break;

        }

        return dim;
    }

    /**
     * Exposes the presentation processor built in InitMe.
     */
    public static PresentationLinkSpecificProcessor getPresentationProcessor() {
        return presentationProcessor;
    }

    /**
     * A replacement reaches the renderer and BusinessValidator only on the next rerender.
     */
    public static void setPresentationProcessor(
            PresentationLinkSpecificProcessor presentationProcessor) {
        Starter.presentationProcessor = presentationProcessor;
    }

    public static DefinitionLinkSpecificProcessor getDefProcessor() {
        return defProcessor;
    }

    /**
     * hasHypercube uses the new processor right away. The calculation processor keeps the one
     * given to it in InitMe, and the renderer gets the new one only on the next rerender.
     */
    public static void setDefProcessor(DefinitionLinkSpecificProcessor defProcessor) {
        Starter.defProcessor = defProcessor;
    }

    /**
     * The MainFrame created in InitMe; it stays null until initialization reaches that point.
     */
    public static MainFrame getFrame() {
        return frame;
    }

    public static void setFrame(MainFrame frame) {
        Starter.frame = frame;
    }

    public static LabelLinkSpecificProcessor getLabelProcessor() {
        return labelProcessor;
    }

    /**
     * rerender does not pass this processor on; only code that reads it through getLabelProcessor
     * sees the replacement.
     */
    public static void setLabelProcessor(LabelLinkSpecificProcessor labelProcessor) {
        Starter.labelProcessor = labelProcessor;
    }

}
