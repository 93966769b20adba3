/*
 * Declares the typed XMLBeans binding for an unsigned-long value that can also carry an id and an
 * href, with a nested Factory for creating and parsing instances. The static type field holds the
 * schema type handle, resolved once when the interface is initialized. Every Factory method
 * forwards that handle, along with its source and options, to the context type loader and casts
 * what comes back. The id and href accessor sets are declared here, while the numeric value itself
 * comes from the inherited XmlUnsignedLong methods.
 */
package org.xmlsoap.schemas.soap.encoding;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlUnsignedLong;

public interface UnsignedLong extends XmlUnsignedLong
{
    /**
     * Looked up through this interface's own class loader, so the compiled schema resources must
     * be reachable from it; any exception during this lookup becomes an initialization error of
     * the interface and makes type and Factory unusable.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        XmlBeans.typeSystemForClassLoader(UnsignedLong.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s0D6F4195CD3CE87A6828EFCAB4AF594C").resolveHandle("unsignedlong40d7type");
    
    /**
     * Gives the id as a plain string; xgetId gives the same value as the schema-typed XmlID
     * object.
     */
    java.lang.String getId();
    
    org.apache.xmlbeans.XmlID xgetId();
    
    /**
     * Tells whether an id is present, which the string getter alone does not distinguish from an
     * empty value.
     */
    boolean isSetId();
    
    void setId(java.lang.String id);
    
    /**
     * Accepts a typed XmlID object rather than a raw string as setId does.
     */
    void xsetId(org.apache.xmlbeans.XmlID id);
    
    /**
     * After this call isSetId returns false.
     */
    void unsetId();
    
    /**
     * The href members mirror the id members one for one, using XmlAnyURI where the id ones use
     * XmlID.
     */
    java.lang.String getHref();
    
    org.apache.xmlbeans.XmlAnyURI xgetHref();
    
    boolean isSetHref();
    
    void setHref(java.lang.String href);
    
    void xsetHref(org.apache.xmlbeans.XmlAnyURI href);
    
    void unsetHref();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Builds an empty instance of this type through the context type loader with default
         * options, since null is passed.
         */
        public static org.xmlsoap.schemas.soap.encoding.UnsignedLong newInstance() {
          return (org.xmlsoap.schemas.soap.encoding.UnsignedLong) XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static org.xmlsoap.schemas.soap.encoding.UnsignedLong newInstance(XmlOptions options) {
          return (org.xmlsoap.schemas.soap.encoding.UnsignedLong) XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static org.xmlsoap.schemas.soap.encoding.UnsignedLong parse(java.lang.String xmlAsString) throws XmlException {
          // All parse overloads pass the input, the static type and the options (null in the
          // one-argument forms) to the context type loader and cast the returned object to this
          // interface; input that cannot be parsed raises XmlException.
          return (org.xmlsoap.schemas.soap.encoding.UnsignedLong) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static org.xmlsoap.schemas.soap.encoding.UnsignedLong parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (org.xmlsoap.schemas.soap.encoding.UnsignedLong) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static org.xmlsoap.schemas.soap.encoding.UnsignedLong parse(java.io.File file) throws XmlException, java.io.IOException {
          // Overloads reading from a file, URL, InputStream or Reader can also raise IOException
          // while the source is read.
          return (org.xmlsoap.schemas.soap.encoding.UnsignedLong) XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static org.xmlsoap.schemas.soap.encoding.UnsignedLong parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
          return (org.xmlsoap.schemas.soap.encoding.UnsignedLong) XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static org.xmlsoap.schemas.soap.encoding.UnsignedLong parse(java.net.URL u) throws XmlException, java.io.IOException {
          return (org.xmlsoap.schemas.soap.encoding.UnsignedLong) XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static org.xmlsoap.schemas.soap.encoding.UnsignedLong parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {
          return (org.xmlsoap.schemas.soap.encoding.UnsignedLong) XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static org.xmlsoap.schemas.soap.encoding.UnsignedLong parse(java.io.InputStream is) throws XmlException, java.io.IOException {
          return (org.xmlsoap.schemas.soap.encoding.UnsignedLong) XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static org.xmlsoap.schemas.soap.encoding.UnsignedLong parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {
          return (org.xmlsoap.schemas.soap.encoding.UnsignedLong) XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static org.xmlsoap.schemas.soap.encoding.UnsignedLong parse(java.io.Reader r) throws XmlException, java.io.IOException {
          return (org.xmlsoap.schemas.soap.encoding.UnsignedLong) XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static org.xmlsoap.schemas.soap.encoding.UnsignedLong parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {
          return (org.xmlsoap.schemas.soap.encoding.UnsignedLong) XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static org.xmlsoap.schemas.soap.encoding.UnsignedLong parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
          // Overloads taking an XMLStreamReader or a DOM Node declare only XmlException, because
          // the data is already open or in memory.
          return (org.xmlsoap.schemas.soap.encoding.UnsignedLong) XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static org.xmlsoap.schemas.soap.encoding.UnsignedLong parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (org.xmlsoap.schemas.soap.encoding.UnsignedLong) XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static org.xmlsoap.schemas.soap.encoding.UnsignedLong parse(org.w3c.dom.Node node) throws XmlException {
          return (org.xmlsoap.schemas.soap.encoding.UnsignedLong) XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static org.xmlsoap.schemas.soap.encoding.UnsignedLong parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (org.xmlsoap.schemas.soap.encoding.UnsignedLong) XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        public static org.xmlsoap.schemas.soap.encoding.UnsignedLong parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Overloads on the library's own XMLInputStream also declare its XMLStreamException,
          // raised while events are pulled.
          return (org.xmlsoap.schemas.soap.encoding.UnsignedLong) XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        public static org.xmlsoap.schemas.soap.encoding.UnsignedLong parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (org.xmlsoap.schemas.soap.encoding.UnsignedLong) XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream rather than a parsed object: the loader wraps xis so that its events
          // are checked against this type while the caller reads them.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
