package in.gov.welrono.business;

import java.util.Map;

/**
 * Where one taxonomy lies: its entry point, the shipped file of each remote location (a location
 * ending in '/' stands for the folder), the location of each namespace and the SHA-512 of each
 * shipped file by location.
 */
public class TaxonomyDto {

	private String entryPoint;
	private Map<String, String> uriMap;
	private Map<String, String> namespaceUriMap;
	private Map<String, String> keyForTaxonomyStringMap;

	public TaxonomyDto(String entryPoint, Map<String, String> uriMap, Map<String, String> namespaceUriMap, Map<String, String> keyForTaxonomyStringMap) {
		this.entryPoint = entryPoint;
		this.uriMap = uriMap;
		this.namespaceUriMap = namespaceUriMap;
		this.keyForTaxonomyStringMap = keyForTaxonomyStringMap;
	}

	public String getEntryPoint() {
		return entryPoint;
	}

	public Map<String, String> getUriMap() {
		return uriMap;
	}

	public Map<String, String> getNamespaceUriMap() {
		return namespaceUriMap;
	}

	public Map<String, String> getKeyForTaxonomyStringMap() {
		return keyForTaxonomyStringMap;
	}
}
