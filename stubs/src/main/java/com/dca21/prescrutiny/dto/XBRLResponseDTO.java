/*
 * Stand-in for the pre-scrutiny service's response (com.dca21 is not served by any registry): the
 * service answered; its error lines are in XBRLResponseProcessor.getErrorList().
 */
package com.dca21.prescrutiny.dto;

public class XBRLResponseDTO {
}
