/*
 * Declares the typed XMLBeans binding for an unsigned-int value that can also carry an id and an
 * href, with a nested Factory as the way to obtain instances. The schema type handle is resolved
 * once, into the static type field, when the interface is initialized. Every Factory method passes
 * that same handle to the context type loader, so the object it returns is bound to this type.
 * Callers then read and change id and href through the accessor sets declared here, while the
 * numeric value comes from the inherited XmlUnsignedInt methods.
 */
package org.xmlsoap.schemas.soap.encoding;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlUnsignedInt;

public interface UnsignedInt extends XmlUnsignedInt
{
    /**
     * Looked up in the compiled type system found through this interface's own class loader, so
     * the schema resources must be visible to that loader; an exception thrown here surfaces as an
     * initialization error of the interface and breaks every later use of type or Factory.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        XmlBeans.typeSystemForClassLoader(UnsignedInt.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s0D6F4195CD3CE87A6828EFCAB4AF594C").resolveHandle("unsignedintfacetype");
    
    /**
     * Returns the id as a plain Java string, whereas xgetId returns the same value wrapped in the
     * schema-typed XmlID.
     */
    java.lang.String getId();
    
    org.apache.xmlbeans.XmlID xgetId();
    
    /**
     * Reports whether an id is present at all; check it before reading when an absent id must be
     * handled differently from an empty one.
     */
    boolean isSetId();
    
    void setId(java.lang.String id);
    
    /**
     * Takes an already typed XmlID object instead of the raw string that setId accepts.
     */
    void xsetId(org.apache.xmlbeans.XmlID id);
    
    /**
     * Removes the id, so isSetId reports false afterwards.
     */
    void unsetId();
    
    /**
     * The href accessors follow the same get, xget, isSet, set, xset and unset pattern as the id
     * ones, with XmlAnyURI as the typed form.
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
         * Creates an empty instance bound to this type; passing null options means the loader's
         * defaults are used.
         */
        public static org.xmlsoap.schemas.soap.encoding.UnsignedInt newInstance() {
          return (org.xmlsoap.schemas.soap.encoding.UnsignedInt) XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static org.xmlsoap.schemas.soap.encoding.UnsignedInt newInstance(XmlOptions options) {
          return (org.xmlsoap.schemas.soap.encoding.UnsignedInt) XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static org.xmlsoap.schemas.soap.encoding.UnsignedInt parse(java.lang.String xmlAsString) throws XmlException {
          // Each parse overload hands its source, the static type and the options (null when
          // omitted) to the context type loader and casts the result to this interface; malformed
          // input is reported as XmlException.
          return (org.xmlsoap.schemas.soap.encoding.UnsignedInt) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static org.xmlsoap.schemas.soap.encoding.UnsignedInt parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (org.xmlsoap.schemas.soap.encoding.UnsignedInt) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static org.xmlsoap.schemas.soap.encoding.UnsignedInt parse(java.io.File file) throws XmlException, java.io.IOException {
          // The file, URL, InputStream and Reader overloads also declare IOException for failures
          // while reading the source.
          return (org.xmlsoap.schemas.soap.encoding.UnsignedInt) XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static org.xmlsoap.schemas.soap.encoding.UnsignedInt parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
          return (org.xmlsoap.schemas.soap.encoding.UnsignedInt) XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static org.xmlsoap.schemas.soap.encoding.UnsignedInt parse(java.net.URL u) throws XmlException, java.io.IOException {
          return (org.xmlsoap.schemas.soap.encoding.UnsignedInt) XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static org.xmlsoap.schemas.soap.encoding.UnsignedInt parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {
          return (org.xmlsoap.schemas.soap.encoding.UnsignedInt) XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static org.xmlsoap.schemas.soap.encoding.UnsignedInt parse(java.io.InputStream is) throws XmlException, java.io.IOException {
          return (org.xmlsoap.schemas.soap.encoding.UnsignedInt) XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static org.xmlsoap.schemas.soap.encoding.UnsignedInt parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {
          return (org.xmlsoap.schemas.soap.encoding.UnsignedInt) XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static org.xmlsoap.schemas.soap.encoding.UnsignedInt parse(java.io.Reader r) throws XmlException, java.io.IOException {
          return (org.xmlsoap.schemas.soap.encoding.UnsignedInt) XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static org.xmlsoap.schemas.soap.encoding.UnsignedInt parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {
          return (org.xmlsoap.schemas.soap.encoding.UnsignedInt) XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static org.xmlsoap.schemas.soap.encoding.UnsignedInt parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
          // The XMLStreamReader and DOM Node overloads declare only XmlException, since they work
          // from an already open reader or an in-memory node.
          return (org.xmlsoap.schemas.soap.encoding.UnsignedInt) XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static org.xmlsoap.schemas.soap.encoding.UnsignedInt parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (org.xmlsoap.schemas.soap.encoding.UnsignedInt) XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static org.xmlsoap.schemas.soap.encoding.UnsignedInt parse(org.w3c.dom.Node node) throws XmlException {
          return (org.xmlsoap.schemas.soap.encoding.UnsignedInt) XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static org.xmlsoap.schemas.soap.encoding.UnsignedInt parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (org.xmlsoap.schemas.soap.encoding.UnsignedInt) XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        public static org.xmlsoap.schemas.soap.encoding.UnsignedInt parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // These overloads read from the library's own XMLInputStream and additionally declare
          // its XMLStreamException for failures while pulling events.
          return (org.xmlsoap.schemas.soap.encoding.UnsignedInt) XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        public static org.xmlsoap.schemas.soap.encoding.UnsignedInt parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (org.xmlsoap.schemas.soap.encoding.UnsignedInt) XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Parses nothing into an object; the loader returns a stream wrapping xis that checks
          // its events against this type as they are read, so the caller still consumes the
          // events.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
