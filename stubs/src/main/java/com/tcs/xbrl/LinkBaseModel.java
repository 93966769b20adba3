/*
 * Stand-in for the XBRL engine's taxonomy and instance model (com.tcs.xbrl is not served by any
 * registry): a small working one on JDK DOM, javax.xml.validation and Xerces, with only the
 * members the program calls.
 */
package com.tcs.xbrl;

import com.tcs.xbrl.calculation.CalculationLinkSpecificProcessor;
import com.tcs.xbrl.dimension.ContextModel;
import com.tcs.xbrl.org.apache.xerces.impl.xs.XSElementDecl;
import com.tcs.xbrl.org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import com.tcs.xbrl.xml.ResourceLocator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Set;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class LinkBaseModel {

	public enum ErrorReportType { ERROR_LOG }

	public enum EntryDocType { XSD }

	public static final String XBRLI = "http://www.xbrl.org/2003/instance";
	public static final String LINK = "http://www.xbrl.org/2003/linkbase";
	private static final String XLINK = "http://www.w3.org/1999/xlink";

	public static String selectedTaxonomyCore;
	private static HashSet<String> currencyDefinitions = new HashSet<String>();

	private ResourceLocator locator = new ResourceLocator();
	private HashMap<String, NonFractionNumericTypeHandler> typeHandlers = new HashMap<String, NonFractionNumericTypeHandler>();
	private HashMap<String, LinkElementProcessor> processors = new HashMap<String, LinkElementProcessor>();
	private ErrorReportType errorReportType;
	private TaxonomyProgressReader progressReader;
	private String entryPoint;
	private Schema schema;
	private HashMap<String, XSElementDecl> elemUIDDeclMap = new HashMap<String, XSElementDecl>();
	private HashMap<String, Element> elemUIDElements = new HashMap<String, Element>();
	private HashMap<QName, XSElementDecl> globalDecls = new HashMap<QName, XSElementDecl>();

	private ArrayList<Object> errors = new ArrayList<Object>();
	private Document instanceDoc;
	private LinkedHashMap<String, ContextModel> contexts = new LinkedHashMap<String, ContextModel>();
	private ArrayList<Element> facts = new ArrayList<Element>();

	public static HashSet<String> getCurrencyDefinitions() {
		return currencyDefinitions;
	}

	public void setResourceResolver(ResourceLocator locator) {
		this.locator = locator;
	}

	public void setTypeHandler(String namespace, String localName, NonFractionNumericTypeHandler handler) {
		typeHandlers.put(namespace + "#" + localName, handler);
	}

	public NonFractionNumericTypeHandler getTypeHandler(String namespace, String localName) {
		return typeHandlers.get(namespace + "#" + localName);
	}

	public void addLinkElementProcessor(String namespace, String localName, LinkElementProcessor processor) {
		processors.put(namespace + "#" + localName, processor);
	}

	public void setErrorReportType(ErrorReportType errorReportType) {
		this.errorReportType = errorReportType;
	}

	public void setTaxonomyProgressReader(TaxonomyProgressReader progressReader) {
		this.progressReader = progressReader;
	}

	public String getEntryPoint() {
		return entryPoint;
	}

	public HashMap<String, XSElementDecl> getElemUIDDeclMap() {
		return elemUIDDeclMap;
	}

	public Element getXSDElementForUniqueID(String id) {
		return elemUIDElements.get(id);
	}

	public ArrayList<Object> getErrors() {
		return errors;
	}

	public Document getInstanceDoc() {
		return instanceDoc;
	}

	public LinkedHashMap<String, ContextModel> getContexts() {
		return contexts;
	}

	public ArrayList<Element> getFacts() {
		return facts;
	}

	/**
	 * Reads the entry schema, then every schema it imports or includes and every linkbase it
	 * refers to, each once; schemas and linkbases collect the locations read.
	 */
	public void parseTaxonomyEntryPoint(String uri, Set<String> schemas, Set<String> linkbases, EntryDocType type) throws Exception {
		entryPoint = uri;
		schema = null;
		DocumentBuilder builder = newBuilder();
		LinkedList<String> pending = new LinkedList<String>();
		pending.add(uri);
		schemas.add(uri);
		int done = 0;
		while (!pending.isEmpty()) {
			String location = pending.removeFirst();
			Element root = builder.parse(locator.open(location), location).getDocumentElement();
			if (root.getLocalName().equals("schema")) {
				readSchema(root, location, pending, schemas, linkbases);
			} else {
				readLinkbase(root, location);
			}
			done++;
			if (progressReader != null) {
				progressReader.updateProgress(done * 100 / (done + pending.size()));
			}
		}
		for (XSElementDecl decl : globalDecls.values()) {
			if (decl.substitutionGroup != null) {
				decl.fSubGroup = globalDecls.get(decl.substitutionGroup);
			}
		}
	}

	private void readSchema(Element root, String location, LinkedList<String> pending, Set<String> schemas, Set<String> linkbases) {
		String tns = root.getAttribute("targetNamespace");
		for (Element e : children(root, XMLConstants.W3C_XML_SCHEMA_NS_URI, null)) {
			String name = e.getLocalName();
			if ((name.equals("import") || name.equals("include")) && e.hasAttribute("schemaLocation")) {
				queue(locator.resolve(location, e.getAttribute("schemaLocation")), schemas, pending);
			} else if (name.equals("element")) {
				QName head = null;
				String group = e.getAttribute("substitutionGroup");
				if (group.length() > 0) {
					String prefix = group.contains(":") ? group.substring(0, group.indexOf(':')) : null;
					head = new QName(e.lookupNamespaceURI(prefix), group.substring(group.indexOf(':') + 1));
				}
				XSElementDecl decl = new XSElementDecl(e.getAttribute("name"), tns, "true".equals(e.getAttribute("abstract")), head);
				globalDecls.put(new QName(tns, decl.fName), decl);
				if (e.hasAttribute("id")) {
					elemUIDDeclMap.put(e.getAttribute("id"), decl);
					elemUIDElements.put(e.getAttribute("id"), e);
				}
			}
		}
		NodeList refs = root.getElementsByTagNameNS(LINK, "linkbaseRef");
		for (int i = 0; i < refs.getLength(); i++) {
			queue(locator.resolve(location, ((Element) refs.item(i)).getAttributeNS(XLINK, "href")), linkbases, pending);
		}
	}

	private void queue(String location, Set<String> seen, LinkedList<String> pending) {
		if (seen.add(location)) {
			pending.add(location);
		}
	}

	/** Hands each arc of each extended link to the processor registered for it. */
	private void readLinkbase(Element root, String location) {
		for (Element link : children(root, null, "extended")) {
			HashMap<String, ArrayList<String>> locators = new HashMap<String, ArrayList<String>>();
			HashMap<String, ArrayList<Element>> resources = new HashMap<String, ArrayList<Element>>();
			for (Element e : children(link, null, "locator")) {
				String href = e.getAttributeNS(XLINK, "href");
				String label = e.getAttributeNS(XLINK, "label");
				if (!locators.containsKey(label)) {
					locators.put(label, new ArrayList<String>());
				}
				locators.get(label).add(href.substring(href.indexOf('#') + 1));
			}
			for (Element e : children(link, null, "resource")) {
				String label = e.getAttributeNS(XLINK, "label");
				if (!resources.containsKey(label)) {
					resources.put(label, new ArrayList<Element>());
				}
				resources.get(label).add(e);
			}
			String role = link.getAttributeNS(XLINK, "role");
			for (Element arc : children(link, null, "arc")) {
				LinkElementProcessor processor = processors.get(arc.getNamespaceURI() + "#" + arc.getLocalName());
				ArrayList<String> from = locators.get(arc.getAttributeNS(XLINK, "from"));
				String to = arc.getAttributeNS(XLINK, "to");
				if (processor == null || from == null) {
					continue;
				}
				for (String fromId : from) {
					if (locators.containsKey(to)) {
						for (String toId : locators.get(to)) {
							processor.processArc(role, arc, fromId, toId, null);
						}
					} else if (resources.containsKey(to)) {
						for (Element resource : resources.get(to)) {
							processor.processArc(role, arc, fromId, null, resource);
						}
					}
				}
			}
		}
	}

	/** Child elements in namespace ns (any when null) whose xlink:type is type (any when null). */
	private static ArrayList<Element> children(Element parent, String ns, String type) {
		ArrayList<Element> list = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && (ns == null || ns.equals(n.getNamespaceURI()))
					&& (type == null || type.equals(((Element) n).getAttributeNS(XLINK, "type")))) {
				list.add((Element) n);
			}
		}
		return list;
	}

	private static DocumentBuilder newBuilder() throws Exception {
		DocumentBuilderFactory factory = new DocumentBuilderFactoryImpl();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder();
	}

	public void clearInstanceMaps() {
		errors.clear();
		instanceDoc = null;
		contexts.clear();
		facts.clear();
	}

	/**
	 * Reads the instance, validates it against the taxonomy's schemas (each message, beginning
	 * "cvc-", goes to the errors), reads its contexts, units and facts and runs the calculation
	 * checks. A file that is not XML throws ValidationException.
	 */
	public void startProcessingInstance(String path) throws ValidationException {
		try {
			instanceDoc = newBuilder().parse(new File(path));
			if (schema == null) {
				SchemaFactory factory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
				factory.setResourceResolver(locator);
				schema = factory.newSchema(new StreamSource(locator.open(entryPoint), entryPoint));
			}
			Validator validator = schema.newValidator();
			validator.setErrorHandler(new ErrorHandler() {
				public void warning(SAXParseException e) {
					errors.add(e.getMessage());
				}

				public void error(SAXParseException e) {
					errors.add(e.getMessage());
				}

				public void fatalError(SAXParseException e) {
					errors.add(e.getMessage());
				}
			});
			validator.validate(new DOMSource(instanceDoc, instanceDoc.getDocumentURI()));
		} catch (SAXException e) {
			errors.add(e.getMessage());
			if (instanceDoc == null) {
				throw new ValidationException(e.getMessage());
			}
		} catch (Exception e) {
			errors.add(e.getMessage());
			throw new ValidationException(e.getMessage());
		}
		Element root = instanceDoc.getDocumentElement();
		for (Element e : children(root, XBRLI, null)) {
			if (e.getLocalName().equals("context")) {
				contexts.put(e.getAttribute("id"), new ContextModel(e.getAttribute("id"), text(e, "instant"),
						text(e, "startDate"), text(e, "endDate")));
			} else if (e.getLocalName().equals("unit")) {
				NodeList measures = e.getElementsByTagNameNS(XBRLI, "measure");
				for (int i = 0; i < measures.getLength(); i++) {
					currencyDefinitions.add(measures.item(i).getTextContent().trim());
				}
			}
		}
		readFacts(root);
		for (LinkElementProcessor processor : processors.values()) {
			if (processor instanceof CalculationLinkSpecificProcessor) {
				errors.addAll(((CalculationLinkSpecificProcessor) processor).check(this));
			}
		}
	}

	/** Items are the elements outside xbrli and link with a contextRef; tuples are walked into. */
	private void readFacts(Element parent) {
		for (Element e : children(parent, null, null)) {
			if (XBRLI.equals(e.getNamespaceURI()) || LINK.equals(e.getNamespaceURI())) {
				continue;
			}
			if (e.hasAttribute("contextRef")) {
				facts.add(e);
			} else {
				readFacts(e);
			}
		}
	}

	private static String text(Element parent, String localName) {
		NodeList list = parent.getElementsByTagNameNS(XBRLI, localName);
		return list.getLength() == 0 ? null : list.item(0).getTextContent().trim();
	}
}
