/*
 * Runs one XBRL instance document through a fixed batch pipeline and appends each stage's outcome
 * as a line to a log file named after the input. ProcessXML opens and renders the document, then
 * filters and numbers the validation messages. It calls the prescrutiny service only when every
 * remaining message is a warning, then writes a PDF and resets state; FlagStep carries the stage
 * reached from one step to the next. The steps rely on static state held by Starter,
 * BusinessValidator, LinkBaseModel and XBRLResponseProcessor, so documents are handled one after
 * another on shared state. The error, warning and PDF outputs sit beside the log and share its
 * base path.
 */
package in.gov.welrono.gui;

import com.dca21.mydca.business.eforms.dto.PresErrDDto;
import com.dca21.mydca.business.eforms.dto.XBRLToolPresDDto;
import com.dca21.mydca.userinterface.eforms.prefill.PrescrutinyServiceService;
import com.dca21.prescrutiny.XBRLResponseProcessor;
import com.dca21.prescrutiny.dto.XBRLResponseDTO;
import com.tcs.xbrl.LinkBaseModel;
import com.tcs.xbrl.ValidationException;
import com.tcs.xbrl.calculation.CalculationErrorMessage;
import com.tcs.xbrl.dimension.ContextModel;
import com.tcs.xbrl.light.MessagePrinter;
import com.tcs.xbrl.light.XBRLProcessorForPDF;

import in.gov.welrono.business.BaseBusinessObject;
import in.gov.welrono.business.BusinessValidationMethod;
import in.gov.welrono.business.BusinessValidator;
import in.gov.welrono.business.Prescrutiny;
import in.gov.welrono.business.XBRLItemModel;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.xml.namespace.QName;
import javax.xml.ws.handler.Handler;
import javax.xml.ws.handler.HandlerResolver;
import javax.xml.ws.handler.PortInfo;

public class MainFrame extends JFrame{
	private static final long serialVersionUID = 1L;

	/**
	 * Input file set by ProcessXML or setInstanceDocument and returned by getInstanceDocument.
	 */
	private File inputPath;
	
    /**
     * Lines already written for the current report. consolidateErrors and showPrescrutinyMessage
     * replace it with a new list and use it to drop repeated lines; the prescrutiny step fills it
     * from the service response.
     */
    ArrayList<Object> errorList = new ArrayList<Object>();
    public static String getValue = null;
    
	String errorStr = null;
	/**
	 * Static so that XBRLProcessorForPDF and the later messages see one value. processFileInstance
	 * resets it for each document to the name matched by context, and the CNI2015, CNI2016 and
	 * INDAS2017 branches use it instead of the first NameOfCompany item; when it is null it prints
	 * as "null".
	 */
	public static String companyName = null;
    /**
     * Start of document loading in System.currentTimeMillis form, stamped by OpenDocument.
     */
    public static long totaldocloadingt1;
    public static boolean dontClose = false;

    /**
     * Input path without its last four characters, so "in/report.xml" becomes "in/report". Every
     * output name appends to it: ".LOG", "_Validate_Errors_Warning.TXT", "_Prescrutiny_Errors.TXT"
     * and ".PDF".
     */
    private String SrcFileName="";
    // 1 = document opened, 2 = validation passed
    private int FlagStep=0;
    /**
     * Read by OpenDocument after rendering; when false the document counts as not opened and
     * FlagStep stays 0.
     */
    public boolean correctTaxonomySelected=true;
    
    public File getInstanceDocument() {
        return inputPath;
    }

    /**
     * Reports loading progress as a percentage on standard output only; nothing goes to the log
     * file.
     */
    public void updateProgress(int progress) {
        System.out
                .println("MCA21 XBRL Validation Tool - Loading Instance Document [" + progress + "% Completed...]");

    }

    public void setInstanceDocument(File file) {
        this.inputPath = file;
    }
    
    /**
     * The frame is kept at 0 by 0 and handed to the renderer as its frame in OpenDocument.
     * EXIT_ON_CLOSE means closing it ends the JVM.
     */
    public MainFrame(){
        this.setSize(0, 0);
    	this.setResizable(false);
    	this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }
    

    /**
     * Only a file that opens gets the later steps. Prescrutiny runs only if validation set
     * FlagStep to 2, while PDF generation and cleanup run for every opened file even when
     * validation failed. Exceptions from validation and prescrutiny are logged and do not stop the
     * run.
     */
    public void ProcessXML(String file){
    	            
    		inputPath=new File(file);
    		// Assumes a four-character extension such as ".xml"; a name shorter than four
    		// characters throws StringIndexOutOfBoundsException before anything is logged.
    		SrcFileName=file.substring(0, file.length()-4);
    		
    		// Reset so the stage reached by the previous file never carries over.
    		FlagStep=0;
    		OpenDocument();
    		if(FlagStep==1){
    		 SaveToFile(SrcFileName+".LOG","OpenDocument:SUCCESS");
             try{
            	 showValidationMessage(); 
             }catch(Exception e) {
            	 SaveToFile(SrcFileName+".LOG","ERROR:Validate:0:"+e.getMessage());
            	 e.printStackTrace();
            	 }
             if(FlagStep==2)
             {
            	 try{
            	 Prescrutiny();
            	 }catch(Exception e) {SaveToFile(SrcFileName+".LOG","ERROR:Prescrutiny:0:"+e.getMessage());}
             }
             GeneratePDF();
             CloseDocument();
            }
    }
    
    /**
     * Loads, validates and renders the document, setting FlagStep to 1 on success. Any Throwable
     * is logged with its message and leaves FlagStep at 0, including the RuntimeException that
     * processFileInstance wraps around a ValidationException.
     */
    private void OpenDocument(){
            totaldocloadingt1 = System.currentTimeMillis();
            try {
                // Currency definitions are static in LinkBaseModel; clearing them keeps the
                // previous document's currencies out of this one.
                if (LinkBaseModel.getCurrencyDefinitions() != null
                        && LinkBaseModel.getCurrencyDefinitions().size() > 0) {
                    LinkBaseModel.getCurrencyDefinitions().clear();
                }
                // The canonical path gives the model an absolute, resolved location even when
                // ProcessXML received a relative name.
                processFileInstance(inputPath.getCanonicalPath());
                Starter.rerender();
                Starter.renderer.setFrame(this);
                Starter.renderer.render();

                // The taxonomy's display name for the log message is looked up in
                // LoadWindow.namecodes by the selected taxonomy key.
                if(!correctTaxonomySelected)
                {
                	String taxonomyName=LoadWindow.namecodes.get(Starter.selectedTaxonomy);
                	SaveToFile(SrcFileName+".LOG","ERROR:OpenDocument:1:Either Instance document is not for "+taxonomyName+" or xlink:href attribute in 'schemaRef' is wrong");
                	
                	}
                else FlagStep=1;
            } catch (Throwable t) {
            	// Out of memory gets a fixed restart hint instead of the error text.
            	if (t instanceof OutOfMemoryError) {
            		SaveToFile(SrcFileName+".LOG","ERROR:OpenDocument:1:Kindly restart the tool and load the instance document again");
                   
                } else {
                	SaveToFile(SrcFileName+".LOG","ERROR:OpenDocument:1:"+t.getMessage());
                }
                t.printStackTrace();
            }
    }

    /**
     * Loads the instance into Starter.model, runs the business rules and logs a success line whose
     * header is built from the company name and report type. Order matters: instance maps are
     * cleared and the taxonomy recorded before processing, and BusinessValidator is cleared and
     * its data model built before checkBusinessRules reads it.
     */
    public void processFileInstance(String filelocation) {
        
        Starter.model.clearInstanceMaps();
        String header = "",companyPrefix="";

        try {
        	LinkBaseModel.selectedTaxonomyCore = Starter.selectedTaxonomy;
        	
              Starter.model.startProcessingInstance(filelocation);
        	
                BusinessValidator.clear();
				BusinessValidator.createDataModel();

				BusinessValidator.checkBusinessRules();
				
				if(BusinessValidator.getBaseObject()!=null)
				{
					// The context of the last ContentOfReport item wins. The company name is the
					// first NameOfCompany item in that context. If none matches, or either item is
					// missing, companyName stays null: a previous file's name is never kept.
					companyName = null;
					XBRLProcessorForPDF.setNameOfCompany(null);
					String contextTemp="";
					if(BusinessValidator.getBaseObject().getItems().get("ContentOfReport")!=null &&
							BusinessValidator.getBaseObject().getItems().get("NameOfCompany")!=null)
					{
						for(XBRLItemModel obj : BusinessValidator.getBaseObject().getItems().get("ContentOfReport") )
						{
							contextTemp=obj.getContextModel().getId();
						}
					
						for(XBRLItemModel obj : BusinessValidator.getBaseObject().getItems().get("NameOfCompany")){
							if(obj.getContextModel().getId().equals(contextTemp)){
								companyName = obj.getElementValue();
								break;
							}
						}
					
						XBRLProcessorForPDF.setNameOfCompany(companyName);
						
					}
					
				}
				 
				// The header reads "<company> - <report type> : " followed by the tool title; for
				// a balance sheet of company X it starts "X - Balance Sheet : ". Without a
				// NameOfCompany item the prefix is empty.
				if (BusinessValidator.getBaseObject()!=null && BusinessValidator.getBaseObject().getContentOfReport()!=null)
				{
					if(BusinessValidator.getBaseObject().getItems().get("NameOfCompany")!=null)
					{
						// This local shadows the static companyName. It takes the first
						// NameOfCompany item whatever its context, and for CNI2015, CNI2016 and
						// INDAS2017 it is replaced by the static, context-matched name.
						String companyName = BusinessValidator.getBaseObject().getItems().get("NameOfCompany").get(0).getElementValue();
						companyPrefix = companyName+" - ";
						
						if(Starter.selectedTaxonomy.equals("CNI2015") || Starter.selectedTaxonomy.equals("CNI2016")||Starter.selectedTaxonomy.equals("INDAS2017"))
							companyPrefix = MainFrame.companyName+" - ";
					}
					if(BusinessValidator.getBaseObject().getContentOfReport().equals(BaseBusinessObject.ContentOfReport.BALANCE_SHEET))
					{
						header =  companyPrefix +"Balance Sheet : ";
					}
					else if(BusinessValidator.getBaseObject().getContentOfReport().equals(BaseBusinessObject.ContentOfReport.PROFIT_AND_LOSS))
					{
						header = companyPrefix +"Profit and Loss : ";
					}
					
					else if(BusinessValidator.getBaseObject().getContentOfReport().equals(BaseBusinessObject.ContentOfReport.FINANCIAL_STATEMENT))
					{
						header = companyPrefix +"Financial Statements : ";
					}
					
					else
					{
						// Other report types are written in the enum's own string form.
						header = companyPrefix +  BusinessValidator.getBaseObject().getContentOfReport()+" : ";
					}
					
					if(header!=null){
						header+="MCA21 XBRL Validation Tool";
						SaveToFile(SrcFileName+".LOG","ProcessFileInstance:SUCCESS:"+header);
					}
				}else
					{
					
					// Without a content of report, the header is only the prefix and the tool
					// title.
					if(BusinessValidator.getBaseObject()!=null && BusinessValidator.getBaseObject().getItems().get("NameOfCompany")!=null)
					{
						String companyName = BusinessValidator.getBaseObject().getItems().get("NameOfCompany").get(0).getElementValue();
						companyPrefix = companyName+" - ";
						if(Starter.selectedTaxonomy.equals("CNI2015") || Starter.selectedTaxonomy.equals("CNI2016")||Starter.selectedTaxonomy.equals("INDAS2017"))
							companyPrefix = MainFrame.companyName+" - ";
					}
					header = companyPrefix +"MCA21 XBRL Validation Tool";					
					SaveToFile(SrcFileName+".LOG","ProcessFileInstance:SUCCESS:"+header);
				}
                

        } catch (ValidationException exc) {
        	// Wrapped as unchecked so that OpenDocument's Throwable handler logs the message.
        	throw new RuntimeException(exc.getMessage(), exc);
        }
    }
    
    /**
     * Logs the validation outcome and writes the numbered messages to the errors-and-warnings
     * file. FlagStep becomes 2, allowing prescrutiny, when there are no messages or every line is
     * a warning. Any other line logs FAILED with the text's length in characters, not the number
     * of messages.
     */
    private void showValidationMessage() throws Exception{
        StringBuilder consolidatedErrorStr = consolidateErrors();
        
        if (consolidatedErrorStr.length() > 0) {
            
            boolean windowClose = false;
            if(checkAllWarnings(consolidatedErrorStr)){
                windowClose = true;
                FlagStep = 2;
            }
            if(windowClose ){
            	String msg = createTitleMessage();
            	SaveToFile(SrcFileName+".LOG","Validate:SUCCESS:"+msg);
            }
            else
            	SaveToFile(SrcFileName+".LOG","Validate:FAILED:"+consolidatedErrorStr.length());
            
             // Runs after checkAllWarnings on purpose: the appended note has lines without
             // "[Warning]", so checking afterwards would always fail. The note ends up in the file
             // whether validation passed or failed.
             addMessageForWarning(consolidatedErrorStr);
            
            String errorfilename = SrcFileName+"_Validate_Errors_Warning.TXT";
            SaveToFile(errorfilename,consolidatedErrorStr.toString());
        }
        else {
            
        	FlagStep = 2;
            
            String msg = createTitleMessage();
            SaveToFile(SrcFileName+".LOG","Validate:SUCCESS:"+msg);
        }
    }
    
    //This method consolidates the error string in case of various different possible errors
    private StringBuilder consolidateErrors(){
        // Builds the list "1) text", "2) text" from Starter.model.getErrors(), one number per kept
        // line. Calculation errors pass through the filters below; other errors, such as schema
        // messages starting "cvc-", only meet the line filters.
        StringBuilder consolidatedErrorStr = new StringBuilder();
        int counter = 1;
        boolean checkLastFinYearEnd = false;
        
        // Holds the current and previous instant and duration periods, plus the second-previous
        // pair when the first-time adoption item is true under INDAS2017. A relation-check
        // calculation error counts only when its context period is in this list.
        ArrayList<Object> periodList = new ArrayList<Object>();
        try{
            // first-time Ind AS adopters also report the second previous period
            if(BusinessValidator.getBaseObject().getItems().containsKey("WhetherCompanyHasAdoptedIndAsFirstTime") && Starter.selectedTaxonomy.equals("INDAS2017")){
                BusinessValidationMethod.itemList1 = BusinessValidator.getBaseObject().getItems().get("WhetherCompanyHasAdoptedIndAsFirstTime");
                    ArrayList<XBRLItemModel> itemList = BusinessValidationMethod.getItemListForYear().get(BusinessValidationMethod.CURRENT_YEAR);
                    for(XBRLItemModel object : itemList){
                        if(object.getElementValue().trim().equals("true")){
                            checkLastFinYearEnd = true;
                        }
                    }
            }
            // Any failure here, such as a missing context, is swallowed by the empty catch and
            // leaves periodList with whatever was added before it. An empty list then drops every
            // relation-check calculation error below.
            ContextModel objCurrentContextInstant = BusinessValidationMethod.getContextInstantForCurrentPeriod(BusinessValidator.getBaseObject().getContexts());
            ContextModel objCurrentContextPeriod = BusinessValidationMethod.getContextPeriodForCurrentPeriod(BusinessValidator.getBaseObject().getContexts());
            ContextModel objPreviousContextInstant = BusinessValidationMethod.getContextInstantForPreviousPeriod(BusinessValidator.getBaseObject().getContexts(), objCurrentContextInstant);
            ContextModel objPreviousContextPeriod = BusinessValidationMethod.getContextPeriodForPreviousPeriod(BusinessValidator.getBaseObject().getContexts(), objCurrentContextPeriod);
            
            periodList.add(objCurrentContextInstant.getPeriod());
            periodList.add(objCurrentContextPeriod.getPeriod());
            periodList.add(objPreviousContextInstant.getPeriod());
            periodList.add(objPreviousContextPeriod.getPeriod());
            
            if(checkLastFinYearEnd){
                ContextModel objLastPreviousContextInstant = BusinessValidationMethod.getContextInstantForSecondPreviousPeriod(BusinessValidator.getBaseObject().getContextItems(), objPreviousContextInstant,"temp");
                ContextModel objLastPreviousContextPeriod = BusinessValidationMethod.getContextPeriodForPreviousPeriod(BusinessValidator.getBaseObject().getContexts(), objPreviousContextPeriod);
                periodList.add(objLastPreviousContextInstant.getPeriod());
                periodList.add(objLastPreviousContextPeriod.getPeriod());
            }
        }catch(Exception exc){
            
            
        }
        
        // Becomes true at the first message starting "cvc-" and stays true, so every calculation
        // error listed after a schema message is skipped; calculation errors before it are kept.
        boolean exitOnPreviousWarning = false;
        
        // Replaced rather than cleared, so the previous report's lines do not suppress this
        // report's.
        errorList = new ArrayList<Object>();
        for (Object error : Starter.model.getErrors()) {
        	
        	 if(error.toString().startsWith("cvc-"))
        		 exitOnPreviousWarning =true;
        	        	
           
            if(error instanceof CalculationErrorMessage){
            	if(exitOnPreviousWarning && !error.toString().startsWith("cvc-"))
            		continue;
                
                // Calculation errors are dropped, in this order: for an excluded role; for a child
                // relation check outside the reported periods; and for parent or child checks that
                // a role, element or parent-child map bypasses or whose period is not reported.
                if(Starter.renderer.getRolesNotToInclude().contains(((CalculationErrorMessage)error).getRole())){
                    continue;
                }
      
              if(((CalculationErrorMessage)error).isWhetherChildRelationCheck()){
                	if(((CalculationErrorMessage)error).getContext()==null || !periodList.contains(((CalculationErrorMessage)error).getContext().getPeriod()))
            		continue;
            }
            
            if(((CalculationErrorMessage)error).isWhetherParentRelationCheck() || ((CalculationErrorMessage)error).isWhetherChildRelationCheck())
            {
                /*
                 * Check to see if this role or elementName exists in the hashsets which correspond
                 * to Roles and Elements for which exceptions should not be thrown and should bypass the parent
                 * child relationship calculation.
                 */
                if(Starter.renderer.getRolesToBypassParentChild().contains(((CalculationErrorMessage)error).getRole()))
                {
                    continue;
                }
                else if(Starter.renderer.getElementsToBypassParentChild().contains(((CalculationErrorMessage)error).getElementName()))
                {
                    continue;
                }
                /*
                 * Further we check to see if the parent name and the child set is present in the defined map
                 */
                else{
                    Set<String> childSet = Starter.parentChildBypassMap.get(((CalculationErrorMessage)error).getElementName());
                    // The map bypass needs the reported child set to equal the configured one
                    // exactly; configured {A,B} with reported {A,B,C} is still listed.
                    if(childSet!=null && childSet.equals(((CalculationErrorMessage)error).getChildElements()))
                    {
                        continue;
                    }
                    else if(Starter.selectedTaxonomy.equals("INDAS2017") && ((CalculationErrorMessage)error).getElementName().equals("OtherComprehensiveIncome"))
                    {
                        // For OtherComprehensiveIncome under INDAS2017 only containment is needed,
                        // so reported children {A} against configured {A,B} are bypassed.
                        Set<String> childSet2  = ((CalculationErrorMessage)error).getChildElements();
                        if(childSet!=null && childSet.containsAll(childSet2))
                        {
                            continue;
                        }
                    }
                    
                    // A context of null also drops the error here, before getPeriod could be
                    // reached.
                    if(periodList != null && (((CalculationErrorMessage)error).getContext()==null || !periodList.contains(((CalculationErrorMessage)error).getContext().getPeriod())))
                	continue;
                }
            }
            
            }
          
             String [] messages = error.toString().split("\\n");       
            for (String message : messages) {
            	
            	// Lines of errors not starting "cvc-" are skipped if already written or equal to
            	// "null" after trimming. "cvc-" lines are written even when repeated; the test is
            	// made on the whole error's text, so every line of a "cvc-" error is kept.
            	if(!error.toString().startsWith("cvc-") && (errorList.contains(message) || message.trim().equals("null")))
            		continue;
            	
            	// Lines over 10000 characters are cut to 10000 and "..." is added; the cut form is
            	// what goes into errorList.
            	if (message.length() > 10000) {
                    message = message.substring(0, 10000) + "...";
                   
                }
                // The counter runs over lines, so an error split into three lines takes three
                // numbers.
                consolidatedErrorStr.append((counter++) + ") " + message).append("\n");
                errorList.add(message);
            }
        }
        
        return consolidatedErrorStr;
    }
    
    /**
     * Returns true when every line contains "[Warning]", and also for empty text, since res starts
     * true and the loop ends at once. The first line without the marker returns false.
     */
    @SuppressWarnings("resource")
	private static boolean checkAllWarnings(StringBuilder consolidatedErrorStr){
        boolean res = true;
        String line = null;
        // Encoding and decoding both use the platform default charset, so the line text
        // round-trips.
        ByteArrayInputStream bis = new ByteArrayInputStream(consolidatedErrorStr.toString().getBytes());
        BufferedReader br = new BufferedReader(new InputStreamReader(bis));
        do{
            line = null;
            try {
                line = br.readLine();
            } catch (IOException exc) {
                exc.printStackTrace();
            }
            if(line == null){
                break;
            }
            if(line.contains("[Warning]")){
                res = true;
            }else{
                res = false;
                break;
            }
        }while(true);
        return res;
    }
    
	//Builds the validation success message from the report content and the company name
	private String createTitleMessage(){
        // Builds "The <report type> document of <company> has been successfully Validated", for
        // example "The Balance Sheet document of X has been successfully Validated". Without
        // NameOfCompany it ends at "document of "; with no business object it is just "The ".
        String message = "The ";
            if(BusinessValidator.getBaseObject()!=null && BusinessValidator.getBaseObject().getContentOfReport()!=null)
            {
                if(BusinessValidator.getBaseObject().getContentOfReport().equals(BaseBusinessObject.ContentOfReport.BALANCE_SHEET))
                {
                    message += "Balance Sheet ";
                }
                else if(BusinessValidator.getBaseObject().getContentOfReport().equals(BaseBusinessObject.ContentOfReport.PROFIT_AND_LOSS))
                {
                    message += "Profit and Loss ";
                }
                else if(BusinessValidator.getBaseObject().getContentOfReport().equals(BaseBusinessObject.ContentOfReport.FINANCIAL_STATEMENT))
                {
                    message += "Financial Statements ";
                }
                else
                {
                    // Other report types use the enum's string form with no trailing space.
                    message += BusinessValidator.getBaseObject().getContentOfReport();
                }
                
                message +=" document of ";
                if(BusinessValidator.getBaseObject().getItems().get("NameOfCompany")!=null)
                {
                    String companyName = BusinessValidator.getBaseObject().getItems().get("NameOfCompany").get(0).getElementValue();
                 
      
                    // Same company choice as the header: the first NameOfCompany item, except that
                    // CNI2015, CNI2016 and INDAS2017 use the static, context-matched name.
                    if(!Starter.selectedTaxonomy.equals("CNI2015") && !Starter.selectedTaxonomy.equals("CNI2016") && !Starter.selectedTaxonomy.equals("INDAS2017"))
                        message +=companyName+" has been successfully Validated";
                    else
                        message +=MainFrame.companyName+" has been successfully Validated";
                    
                }
            }
            
            else if(BusinessValidator.getBaseObject()!=null && BusinessValidator.getBaseObject().getItems().get("NameOfCompany")!=null)
            {
                // With no content of report, only CNI2015 and CNI2016 take the static name;
                // INDAS2017 here uses the first NameOfCompany item.
                String companyName = BusinessValidator.getBaseObject().getItems().get("NameOfCompany").get(0).getElementValue();
                if(Starter.selectedTaxonomy.equals("CNI2015") || Starter.selectedTaxonomy.equals("CNI2016"))
                    message +=MainFrame.companyName+" has been successfully Validated";
                else
                    message +=companyName+" has been successfully Validated";
            }
        return message;
    }
    
    /**
     * Appends a fixed note whenever the text has a first line, that is whenever it is non-empty;
     * showValidationMessage calls it only with non-empty text.
     */
    private void addMessageForWarning(StringBuilder consolidatedErrorStr){
        String line = null;
        ByteArrayInputStream bis = new ByteArrayInputStream(consolidatedErrorStr.toString().getBytes());
        BufferedReader br = new BufferedReader(new InputStreamReader(bis));
            try {
                line = br.readLine();
            } catch (IOException exc) {
                exc.printStackTrace();
            }
            if(line != null){
					consolidatedErrorStr.append("\n\nNOTE: In case warning messages are displayed, these are in respect of non- compliance to HTML guidelines.\n"+
												"You should convert the instance documents into pdf through the validation tool and verify the contents of the same.\n"+
												"However the warning messages will not disallow the pre-scrutiny through validation tool.\n");
            }
    }
    
    
    /**
     * Sends the validated data to the prescrutiny service and logs the outcome. The local flag
     * oldPrescrutiny selects the service client; as set here, the PrescrutinyServiceV2 branch
     * runs.
     */
    private void Prescrutiny() {
   	 boolean oldPrescrutiny = false;
    
    if(oldPrescrutiny){    
        
        PrescrutinyServiceService service = null;
        try {
            service = new PrescrutinyServiceService(new URL("http://prescrutiny.example/DCAPortalWeb/services/PrescrutinyService"),
            		new QName("http://prefill.eforms.userinterface.mydca.dca21.com", "PrescrutinyServiceService") );
        }
        catch (MalformedURLException e) {
               e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
       		SaveToFile(SrcFileName+".LOG","ERROR:Prescrutiny:1:Please make sure you are connected to Internet. ");
        }
        XBRLToolPresDDto toolPresDDto = new XBRLToolPresDDto();
        if(toolPresDDto != null ){
            toolPresDDto.setStrSerialisedObject(Prescrutiny.getDtoForWebService(BusinessValidator.getBaseObject()));
			service.setHandlerResolver(new HandlerResolver() {
			    @Override
			    public List<Handler> getHandlerChain(PortInfo portInfo) {
			        List<Handler> handlerList = new ArrayList<Handler>();
			        handlerList.add(new MessagePrinter());
			        return handlerList;
			    }
			});
			
	            PresErrDDto responseExchange = null;
			
    responseExchange = service.getPrescrutinyService().serviceXBRLTool(toolPresDDto);
            
            try{
                if(responseExchange.getError() != null){
                    String error = responseExchange.getError();
                    String [] errors = error.split("\\n");
                    errorList = new ArrayList<Object>();
                    // the first two lines are a header; each error is prefixed with its number
                    for(int i = 2;i<errors.length;i++){
                        // Keeps the text after the first '.', so "3.Value missing" becomes "Value
                        // missing"; a line without '.' is kept whole, since indexOf returns -1.
                        errorList.add(errors[i].substring(errors[i].indexOf('.')+1));
                    }
                    
                    showPrescrutinyMessage(errorList);
                    return;
                 }
                 else if(responseExchange.getIsPrescrErr() != 0){
                	 SaveToFile(SrcFileName+".LOG","ERROR:Prescrutiny:2:Processing Error");
                	 return;
                 }
                 else{
                     String message1 = "No Prescrutiny errors occured in ";
                     if(BusinessValidator.getBaseObject()!=null && BusinessValidator.getBaseObject().getContentOfReport()!=null)
                     {
                         if(BusinessValidator.getBaseObject().getContentOfReport().equals(BaseBusinessObject.ContentOfReport.BALANCE_SHEET))
                         {
                             message1 += "Balance Sheet ";
                         }
                         else if(BusinessValidator.getBaseObject().getContentOfReport().equals(BaseBusinessObject.ContentOfReport.PROFIT_AND_LOSS))
                         {
                             message1 += "Profit and Loss ";
                         }
                         else if(BusinessValidator.getBaseObject().getContentOfReport().equals(BaseBusinessObject.ContentOfReport.FINANCIAL_STATEMENT))
                         {
                             message1 += "Financial Statements ";
                         }
                         else
                         {
                             message1 += BusinessValidator.getBaseObject().getContentOfReport();
                         }
                         
                         message1 +=" document of ";
                         if(BusinessValidator.getBaseObject().getItems().get("NameOfCompany")!=null)
                         {
                             String company = BusinessValidator.getBaseObject().getItems().get("NameOfCompany").get(0).getElementValue();
                             if(!Starter.selectedTaxonomy.equals("CNI2015") && !Starter.selectedTaxonomy.equals("CNI2016") && !Starter.selectedTaxonomy.equals("INDAS2017"))
                            	 message1 +=company+" has been successfully Validated";
                             else
                                 message1 +=companyName+" has been successfully Validated";
                         }
                     }
                     SaveToFile(SrcFileName+".LOG","Prescrutiny:SUCCESS:"+message1);
                     return;
                 }
            }
            catch(Exception e){
            	
            	e.printStackTrace();
                return;
            }
        }
    }
    else{
	    	    PrescrutinyServiceV2 pres = new PrescrutinyServiceV2();
	    	    
	    	    BaseBusinessObject temp = BusinessValidator.getBaseObject();
	    	    
	    	    // Data files are prepared before the request object is built and sent.
	    	    Prescrutiny.prepareDataFilesForWebService();
	    	    XBRLResponseDTO response = pres.serviceXBRLTool(Prescrutiny.getBaseBusinessForPrescrutiny(temp));
	    	   
	            // 2 stands for no response; it matches neither the success value 1 nor the error
	            // value 0, so it falls to the processing-error branch.
	            short evFlag = 2;
	            if (response != null)
	            {
	              // evFlag, the error list, conFail and procError are all read from
	              // XBRLResponseProcessor's static fields after serviceXBRLTool returns; evFlag is
	              // read only when a response came back.
	              evFlag = XBRLResponseProcessor.evFlag;
	            }
	           errorList = XBRLResponseProcessor.getErrorList();
		    	    
	           // A connection failure takes precedence over every evFlag value.
	           if (XBRLResponseProcessor.conFail)
	        	   SaveToFile(SrcFileName+".LOG","ERROR:Prescrutiny:1:Issue in net connectivity. Please check your connection.");
	           else{
	        	   
	        	   if (evFlag == 1)
	        	   
	        	    {
	        	      String msg = "No Prescrutiny errors occured in ";
	        	      // For CNI2015, CNI2016 and INDAS2017, only financial statements get a fixed
	        	      // label; other types use the enum's string form.
	        	      if (BusinessValidator.getBaseObject().getContentOfReport() != null && ((Starter.selectedTaxonomy.trim().equals("CNI2015")) || (Starter.selectedTaxonomy.trim().equals("CNI2016"))||Starter.selectedTaxonomy.equals("INDAS2017"))){
	        	        if (BusinessValidator.getBaseObject().getContentOfReport().equals(BaseBusinessObject.ContentOfReport.FINANCIAL_STATEMENT)){
	        	          msg = msg + "Financial Statements ";
	        	        } else {
	        	          msg = msg + BusinessValidator.getBaseObject().getContentOfReport();
	        	        }
	        	      }else if (BusinessValidator.getBaseObject().getContentOfReport() != null && Starter.selectedTaxonomy.trim().equals("CNI2012")){
	        	        if (BusinessValidator.getBaseObject().getContentOfReport().equals(BaseBusinessObject.ContentOfReport.BALANCE_SHEET)){
	        	          msg = msg + "Balance Sheet ";
	        	        }	else if (BusinessValidator.getBaseObject().getContentOfReport().equals(BaseBusinessObject.ContentOfReport.PROFIT_AND_LOSS)){
	        	          msg = msg + "Profit and Loss ";
	        	        }
	        	      }
	        	        // Uses the static, context-matched companyName. Without a content of report, or for
	        	        // CNI2012 content other than balance sheet or profit and loss, no report type is
	        	        // named.
	        	        msg += " document of " + companyName +" has been successfully Prescrutinized";
	        	        SaveToFile(SrcFileName+".LOG","Prescrutiny:SUCCESS:"+msg);
	        	      }
	        	  
	        	    else if (evFlag == 0 && (errorList != null) && (errorList.size() > 0))
	        	    {
	        	        // errorList was just set to the processor's list and is passed as the
	        	        // argument. showPrescrutinyMessage replaces the field again but iterates
	        	        // the argument, so the reassignment does not change what it reads.
	        	        try
	        	        {
	        	          showPrescrutinyMessage(errorList);
	        	        }
	        	        catch (Exception exc)
	        	        {
	        	          SaveToFile(SrcFileName+".LOG","ERROR:Prescrutiny:0:"+exc.getMessage());
	        	          exc.printStackTrace();
	        	        }
	        	    }
	        	   
	        	    else
	        	    {
	        	      // Reached for evFlag 0 with an empty or missing error list, for evFlag 2,
	        	      // and for any other value.
	        	      if (XBRLResponseProcessor.procError)
	        	      {
	        	    	  SaveToFile(SrcFileName+".LOG","ERROR:Prescrutiny:2:Prescrutiny Service Error");
	        	      }
	        	      else
	        	      {
	        	    	  SaveToFile(SrcFileName+".LOG","ERROR:Prescrutiny:2:Processing Error");
	        	      }
	        	    }
	        	  }
         }
}

 /**
  * Numbers and writes the prescrutiny errors, or logs success when no line survives. Its filtering
  * is narrower than consolidateErrors: only excluded roles and child relation checks outside the
  * current and previous periods are dropped. There is no "cvc-" ordering, bypass list, "null"
  * filter or truncation.
  */
 private void showPrescrutinyMessage(ArrayList<Object> errors) throws Exception{
    	
        StringBuilder consolidatedErrorStr = new StringBuilder();
        
        // Holds only the current and previous periods, with no second-previous ones; a failure
        // leaves it partial, as in consolidateErrors.
        ArrayList<Object>  periodList = new ArrayList<Object>();
        try{
            
            ContextModel objCurrentContextInstant = BusinessValidationMethod.getContextInstantForCurrentPeriod(BusinessValidator.getBaseObject().getContexts());
            ContextModel objCurrentContextPeriod = BusinessValidationMethod.getContextPeriodForCurrentPeriod(BusinessValidator.getBaseObject().getContexts());
            ContextModel objPreviousContextInstant = BusinessValidationMethod.getContextInstantForPreviousPeriod(BusinessValidator.getBaseObject().getContexts(), objCurrentContextInstant);
            ContextModel objPreviousContextPeriod = BusinessValidationMethod.getContextPeriodForPreviousPeriod(BusinessValidator.getBaseObject().getContexts(), objCurrentContextPeriod);
            
            periodList.add(objCurrentContextInstant.getPeriod());
            periodList.add(objCurrentContextPeriod.getPeriod());
            periodList.add(objPreviousContextInstant.getPeriod());
            periodList.add(objPreviousContextPeriod.getPeriod());
            
            
        }catch(Exception exc){
            
        }
        
        // Replaced so that only this response's lines count as duplicates.
        errorList = new ArrayList<Object>();
 		
 		int counter=1;
 		
 		for (Object error : errors) {
	         if (error instanceof CalculationErrorMessage) 
	         {
	        	 if( error.toString().contains("LoanFunds")){
	        			 System.out.println();
	        	 }
	        	 
	             if(Starter.renderer.getRolesNotToInclude().contains(((CalculationErrorMessage)error).getRole()))
	             {
	                 continue;
	             }
	             if(((CalculationErrorMessage)error).isWhetherChildRelationCheck() && (!periodList.contains(((CalculationErrorMessage)error).getContext().getPeriod())))
	         		continue;
	         }
	       
	         String [] errortext = error.toString().split("\\n");
	               
	         for (String message : errortext) {
	        	 
	             // A line already written is dropped, so the same message from two errors appears
	             // once and the numbers stay consecutive.
	             if(errorList.contains(message)){
	         		continue;
	         }	
	             consolidatedErrorStr.append(counter++ + ") " + message).append("\n");
	             errorList.add(message);
        }

    }
 		
 		if(consolidatedErrorStr.length() > 0)
 		{
     		// The log records the text length in characters.
     		SaveToFile(SrcFileName+".LOG","Prescrutiny:FAILED:"+consolidatedErrorStr.length());
 			String errorfilename = SrcFileName+"_Prescrutiny_Errors.TXT";
         	SaveToFile(errorfilename,consolidatedErrorStr.toString());
 	
 		}
 		else{
 			// Reached when no line survives filtering, so a response whose errors were all
 			// filtered out still logs SUCCESS.
 			String msg="The ";
 			if(BusinessValidator.getBaseObject() != null &&BusinessValidator.getBaseObject().getContentOfReport()!=null)
 	           {
 	               if(BusinessValidator.getBaseObject().getContentOfReport().equals(BaseBusinessObject.ContentOfReport.BALANCE_SHEET))
 	               {
 	                   msg += "Balance Sheet ";
 	               }
 	               else if(BusinessValidator.getBaseObject().getContentOfReport().equals(BaseBusinessObject.ContentOfReport.PROFIT_AND_LOSS))
 	               {
 	                   msg += "Profit and Loss ";
 	               }
 	               else if(BusinessValidator.getBaseObject().getContentOfReport().equals(BaseBusinessObject.ContentOfReport.FINANCIAL_STATEMENT))
 	               {
 	                   msg += "Financial Statements ";
 	               }
 	               else
 	               {
 	                   msg += BusinessValidator.getBaseObject().getContentOfReport();
 	               }
 	               
 	               msg +="document of ";
 	               if(BusinessValidator.getBaseObject().getItems().get("NameOfCompany")!=null)
 	               {
 	                   String companyName = BusinessValidator.getBaseObject().getItems().get("NameOfCompany").get(0).getElementValue();
 	                   
 	                   if(!Starter.selectedTaxonomy.equals("CNI2015") && !Starter.selectedTaxonomy.equals("CNI2016") && !Starter.selectedTaxonomy.equals("INDAS2017"))
 	                       msg +=companyName+" has been successfully Validated";
 	                   else
 	                       msg +=MainFrame.companyName+" has been successfully Validated";
 	                   
 	               }
 	           }
 			SaveToFile(SrcFileName+".LOG","Prescrutiny:SUCCESS:"+msg);
 		}
}
    
    /**
     * Writes the PDF to the base path plus ".PDF", from the loaded instance's URI and Starter's
     * taxonomy tables. It runs for every opened document, valid or not, and a failure is logged,
     * not thrown.
     */
    private void GeneratePDF(){
    		try{
    		File pdfFile = new File(SrcFileName+".PDF");
    		
    		
    		XBRLProcessorForPDF.runXBRL(Starter.model.getInstanceDoc()
    		                .getDocumentURI(), pdfFile.getCanonicalPath(),Starter.itemAxisDefaultMap,Starter.roleSimpleItems,Starter.presRolesHypercubes,Starter.selectedTaxonomy, Starter.getDefProcessor().getTableAxisFreezedMap());
        		
    		SaveToFile(SrcFileName+".LOG","GeneratePDF:SUCCESS");
        	
    		}catch(Exception e){
    			SaveToFile(SrcFileName+".LOG","ERROR:GeneratePDF:1:"+e.getMessage());
        		e.printStackTrace();
        	}
    }
    
 private void CloseDocument(){   
		// Clears BusinessValidator's static data so the next document starts empty.
		BusinessValidator.clear();
     	// The renderer is cleaned up and repainted only when it holds a frame; the frame then goes
     	// back to 0 by 0.
     	if(Starter.renderer.getFrame()!=null)
     	{
     		Starter.renderer.cleanUp();
     		Starter.renderer.getFrame().invalidate();
     		Starter.renderer.getFrame().repaint();
     	}   
     	this.setSize(0, 0);
        this.setResizable(false);
               
    }    
    
    // Appends the message and a CRLF line ending to the file
    private void SaveToFile(String filename,String message){
		// Each call opens the file in append mode, writes the message in the platform default
		// charset followed by CR (13) and LF (10), and closes it. The log therefore grows one line
		// per call and keeps lines from earlier runs.
		FileOutputStream fos=null;
    	try {
			fos = new FileOutputStream(new File(filename),true);
			fos.write(message.getBytes());
		    fos.write(13);
		    fos.write(10);
			fos.close();
		} catch (IOException e1) {
			 // On an IOException, a modal dialog shows the error text and the message is not
			 // written.
			 JOptionPane.showMessageDialog(null, e1.getMessage());
		}
    }
}
