/*
 * Stand-in for the pre-scrutiny service's request (com.dca21 is not served by any registry): the
 * key facts of one instance document.
 */
package com.dca21.prescrutiny.dto;

public class XBRLRequestDTO {
	private String shareCapital;
	private String toolVersion;
	private String contextIDs;
	private String contentOfReport;
	private String taxoType;
	private String productServiceCodeITC4Digit;
	private String productServiceCodeITC8Digit;
	private String cinShareholder;
	private String cinCompany;
	private String copSecAud;
	private String nameDirFirstBS;

	public String getShareCapital() {
		return shareCapital;
	}

	public void setShareCapital(String shareCapital) {
		this.shareCapital = shareCapital;
	}

	public String getToolVersion() {
		return toolVersion;
	}

	public void setToolVersion(String toolVersion) {
		this.toolVersion = toolVersion;
	}

	public String getContextIDs() {
		return contextIDs;
	}

	public void setContextIDs(String contextIDs) {
		this.contextIDs = contextIDs;
	}

	public String getContentOfReport() {
		return contentOfReport;
	}

	public void setContentOfReport(String contentOfReport) {
		this.contentOfReport = contentOfReport;
	}

	public String getTaxoType() {
		return taxoType;
	}

	public void setTaxoType(String taxoType) {
		this.taxoType = taxoType;
	}

	public String getProductServiceCodeITC4Digit() {
		return productServiceCodeITC4Digit;
	}

	public void setProductServiceCodeITC4Digit(String productServiceCodeITC4Digit) {
		this.productServiceCodeITC4Digit = productServiceCodeITC4Digit;
	}

	public String getProductServiceCodeITC8Digit() {
		return productServiceCodeITC8Digit;
	}

	public void setProductServiceCodeITC8Digit(String productServiceCodeITC8Digit) {
		this.productServiceCodeITC8Digit = productServiceCodeITC8Digit;
	}

	public String getCinShareholder() {
		return cinShareholder;
	}

	public void setCinShareholder(String cinShareholder) {
		this.cinShareholder = cinShareholder;
	}

	public String getCinCompany() {
		return cinCompany;
	}

	public void setCinCompany(String cinCompany) {
		this.cinCompany = cinCompany;
	}

	public String getCopSecAud() {
		return copSecAud;
	}

	public void setCopSecAud(String copSecAud) {
		this.copSecAud = copSecAud;
	}

	public String getNameDirFirstBS() {
		return nameDirFirstBS;
	}

	public void setNameDirFirstBS(String nameDirFirstBS) {
		this.nameDirFirstBS = nameDirFirstBS;
	}
}
