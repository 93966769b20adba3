package in.gov.welrono.business;

import com.tcs.xbrl.LinkBaseModel;
import com.tcs.xbrl.presentation.PresentationLinkSpecificProcessor;
import com.tcs.xbrl.org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;

import java.io.StringReader;
import java.util.ArrayList;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Builds the business object of the loaded instance document and checks its business rules; the
 * messages join the model's errors.
 */
public class BusinessValidator {

	private static LinkBaseModel linkBaseModel;
	private static PresentationLinkSpecificProcessor presentationProcessor;
	private static TaxonomyDto taxonomyDto;
	private static BaseBusinessObject baseObject;

	public static void setLinkBaseModel(LinkBaseModel model) {
		linkBaseModel = model;
	}

	public static void setPresentationLinkSpecificProcessor(PresentationLinkSpecificProcessor processor) {
		presentationProcessor = processor;
	}

	public static void setTaxonomyDto(TaxonomyDto dto) {
		taxonomyDto = dto;
	}

	public static TaxonomyDto getTaxonomyDto() {
		return taxonomyDto;
	}

	public static void clear() {
		baseObject = null;
	}

	public static void createDataModel() {
		baseObject = new BaseBusinessObject(linkBaseModel);
	}

	public static BaseBusinessObject getBaseObject() {
		return baseObject;
	}

	/**
	 * The company name must be reported, the current period needs an instant and a duration
	 * context, and a text block that is not well-formed XHTML gets a [Warning] line.
	 */
	public static void checkBusinessRules() {
		ArrayList<Object> errors = linkBaseModel.getErrors();
		if (!baseObject.getItems().containsKey("NameOfCompany")) {
			errors.add(label("NameOfCompany") + " is not reported");
		}
		if (BusinessValidationMethod.getContextInstantForCurrentPeriod(baseObject.getContexts()) == null
				|| BusinessValidationMethod.getContextPeriodForCurrentPeriod(baseObject.getContexts()) == null) {
			errors.add("The instance document needs an instant and a duration context for the current period");
		}
		for (String id : linkBaseModel.getElemUIDDeclMap().keySet()) {
			Element declaration = linkBaseModel.getXSDElementForUniqueID(id);
			ArrayList<XBRLItemModel> values = baseObject.getItems().get(declaration.getAttribute("name"));
			if (values == null || !declaration.getAttribute("type").endsWith(":textBlockItemType")) {
				continue;
			}
			for (XBRLItemModel item : values) {
				try {
					new DocumentBuilderFactoryImpl().newDocumentBuilder().parse(new InputSource(new StringReader("<div>" + item.getElementValue() + "</div>")));
				} catch (Exception e) {
					errors.add("[Warning] " + label(declaration.getAttribute("name")) + " in context " + item.getContextModel().getId()
							+ " is not well-formed XHTML: " + e.getMessage());
				}
			}
		}
	}

	/** The element's label in the chosen language, with its name. */
	private static String label(String name) {
		for (String id : linkBaseModel.getElemUIDDeclMap().keySet()) {
			if (linkBaseModel.getElemUIDDeclMap().get(id).fName.equals(name) && presentationProcessor.getLabel(id) != null) {
				return presentationProcessor.getLabel(id) + " (" + name + ")";
			}
		}
		return name;
	}
}
