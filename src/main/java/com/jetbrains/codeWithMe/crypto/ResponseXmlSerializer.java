/*
 * Converts response objects to and from XML text by walking their fields reflectively, and pulls
 * single values out of raw response strings by tag position. Reading leases a DOM builder, parses
 * the string, then maps each element name to a class, parses scalar text into typed values and
 * recurses into child elements for nested objects and lists. Writing emits one tag per object and
 * one per included, non-null field, recursing the same way. Nearly every step is reached through
 * ReflectionHelper lookups keyed by a long, so each method derives its callees' keys from the one
 * it receives. Needed strings come from a 13-slot table built once in the static initializer and
 * decoded on demand by decodeString.
 */
package com.jetbrains.codeWithMe.crypto;

import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.jetbrains.ls.DateFormats;
import com.jetbrains.ls.responses.AbstractResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.jetbrains.annotations.NotNull;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

// Reads and writes response objects as XML through reflection.
public class ResponseXmlSerializer {

    /**
     * Wraps a DefaultSupplier in a Lazy2 built with the arguments 1 and the static initializer's
     * key; being static and final, one instance serves every call made through this class's
     * loader.
     */
    private static final Lazy2<DocumentBuilder> documentBuilderHolder;

    /**
     * Maps each supported scalar class by its simple name, for example "long" to long.class and
     * "Long" to Long.class, so primitive and boxed forms stay separate keys; the 16 entries cover
     * String, the numeric primitives and their wrappers, boolean and Boolean, and Date, but not
     * char.
     */
    private static final Map<String, Class<?>> classesBySimpleName;

    /**
     * Thirteen entries filled by the static initializer; decodeString reads an entry by slot index
     * and works on a copy, so the stored form here stays as built.
     */
    private static final String[] encodedStrings;

    /**
     * Per-slot cache parallel to encodedStrings: a null slot means not yet decoded, and once
     * filled the interned result is handed back on every later request for that slot.
     */
    private static final String[] decodedStrings;

    static {
        // decrypts the encoded string table
        long key = 0xe6c36887399L ^ 0x31f0460f0379L;
        // The table holds exactly 13 strings and count moves forward once per chunk, so the chunk
        // data of both passes together must yield at most 13 chunks.
        String[] strings = new String[13];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        // Only the first chunk's length is fixed here; every later length is read from the
        // character that follows the previous chunk, so lengths are stored inline with the data.
        char chunkLength = '\u001a';
        // Starting at -1 pairs with the pre-increment at the loop top: if the first chunk has
        // length n it covers positions 0 to n-1, the next length sits at n, and the pre-increment
        // moves the next chunk's start to n+1.
        int index = -1;
        // Combined with the per-position mask, so each character is XORed with xorKey ^ mask; the
        // second pass switches to a different xorKey.
        int xorKey = 92;
        // Marks the second of two passes; when the first data run is used up, the loop resets its
        // state and runs once more before it breaks.
        boolean lastPart = false;
        while (true) {
            index++;
            char[] chars = data.substring(index, index + chunkLength).toCharArray();
            int position = 0;
            do {
                int mask;
                // The mask repeats with period 7 over positions, so positions 0, 7 and 14 of a
                // chunk use the same mask and the effective key repeats every seven characters.
                switch (position % 7) {
                    case 0:
                        mask = 97;
                        break;
                    case 1:
                        mask = 31;
                        break;
                    case 2:
                        mask = 127;
                        break;
                    case 3:
                        mask = 35;
                        break;
                    case 4:
                        mask = 3;
                        break;
                    case 5:
                        mask = 124;
                        break;
                    default:
                        mask = 12;
                        break;
                }
                // XOR is its own inverse, so applying the same xorKey ^ mask sequence again to the
                // result would restore the stored characters.
                chars[position] = (char) (chars[position] ^ (xorKey ^ mask));
                position++;
            } while (position < chars.length);
            // Interning lets equal decoded strings share a single instance with any equal string
            // literal in the program.
            strings[count++] = new String(chars).intern();
            // Advances past the chunk just read; while data remains, the character at the new
            // position gives the next chunk length and the pre-increment then skips over it.
            if ((index += chunkLength) < dataLength) {
                chunkLength = data.charAt(index);
                continue;
            }
            if (lastPart) {
                break;
            }
            // Second pass: a new data source, a different first chunk length and xorKey, and index
            // reset to -1 so the same pre-increment rule applies.
            data = "";
            dataLength = "".length();
            chunkLength = '4';
            index = -1;
            xorKey = 39;
            lastPart = true;
        }
        encodedStrings = strings;
        decodedStrings = new String[13];
        // Assigned after both string arrays, so decodeString already has its tables if this
        // construction or anything later in the initializer calls it.
        documentBuilderHolder = new Lazy2<>(1, key, new DefaultSupplier());
        // Collectors.toMap throws IllegalStateException on a duplicate key; simple names such as
        // "int" and "Integer" differ, so the 16 classes give 16 entries.
        classesBySimpleName = Stream.of(new Class<?>[]{String.class, long.class, Long.class, int.class,
                Integer.class, short.class, Short.class, float.class, Float.class,
                double.class, Double.class, byte.class, Byte.class, boolean.class,
                Boolean.class, Date.class})
                .collect(Collectors.toMap(Class::getSimpleName, Function.identity()));
    }

    /**
     * Splits a derived key into its top 16 bits as a char, the next 16 as a short and the low 32
     * as an int, and passes them with the XML and a decoded string to a static method found by
     * ReflectionHelper; the argument order String, char, short, String, int is the same as
     * parseXml's parameter list.
     */
    public static Object callStatic(long key, String xml) {
        try {
            // Worked split: a derived value of 0x0001000200000003 gives char 1 from the top shift,
            // short 2 from shifting left 16 then right 48, and int 3 from the low 32 bits.
            long derived = key ^ 0x66aa7df7bba1L;
            Object[] args = ReflectionHelper.args(xml, (char) (int) (derived >>> 48),
                    (short) (int) (derived << 16 >>> 48),
                    decodeString(1863553260 + (char) -30774, -1863553260 + -(char) -30109, (int) key),
                    (int) (derived << 32 >>> 32));
            Method method = ReflectionHelper.method(3576327772814489314L, key);
            try {
                // Method.invoke wraps whatever the target throws in InvocationTargetException;
                // unwrapping it here lets callers see the target's own exception type, and the
                // same pattern is used around every reflective call in the class.
                return method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the throwable unchanged, checked or not, so no wrapping layer
            // is added; the throw keyword only satisfies the compiler, since sneakyThrow never
            // returns normally.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rebuilds the 64-bit key from its three parts and derives four keys by XOR with fixed
     * constants, one per reflective step: acquire a lease, get a builder from it, release it, and
     * read the parsed root element.
     */
    public static Object parseXml(String xml, char keyHigh, short keyMid, String packageName, int keyLow) {
        try {
            // The shifts strip sign extension: for keyHigh 1, keyMid -1 and keyLow -1, the short
            // part becomes 0x0000FFFF00000000, the int part 0x00000000FFFFFFFF, and the rebuilt
            // key is 0x0001FFFFFFFFFFFF.
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long acquireKey = key ^ 0x63bcbf634678L;
            long builderKey = key ^ 0x204b060512cdL;
            long releaseKey = key ^ 0x597f88cea2bL;
            long readKey = key ^ 0x5debbd85763eL;
            // Splitting the read key into char, short and int parts lets the reader rebuild it
            // with the same formula used above.
            int readHigh = (int) (readKey >>> 48);
            int readMid = (int) (readKey << 16 >>> 48);
            int readLow = (int) (readKey << 32 >>> 32);
            try {
                // The holder is read from a static field located by ReflectionHelper, and a method
                // invoked on it with the acquire key returns the DocumentBuilderFactoryWrapper
                // lease used below.
                Object holder = ReflectionHelper.field(-8502497165247651976L, key).get(null);
                Object[] acquireArgs = ReflectionHelper.args(acquireKey);
                Method acquireMethod = ReflectionHelper.method(-8502410614363123870L, key);
                DocumentBuilderFactoryWrapper lease;
                try {
                    lease = (DocumentBuilderFactoryWrapper) acquireMethod.invoke(holder, acquireArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The builder is only used between acquire and release, and the release sits in
                // finally so the lease goes back even when parsing throws, for example on
                // malformed XML.
                Document document;
                try {
                    Object[] builderArgs = ReflectionHelper.args(builderKey);
                    Method builderMethod = ReflectionHelper.method(-8502371970416376904L, key);
                    Object builder;
                    try {
                        builder = builderMethod.invoke(lease, builderArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // An InputSource over a StringReader hands the parser characters, so an
                    // encoding declared inside the XML text does not change how the string is
                    // read.
                    document = ((DocumentBuilder) builder).parse(new InputSource(new StringReader(xml)));
                } finally {
                    Object[] releaseArgs = ReflectionHelper.args(releaseKey);
                    Method releaseMethod = ReflectionHelper.method(-8502266402596937785L, key);
                    try {
                        releaseMethod.invoke(lease, releaseArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // Only the root element from getDocumentElement is passed on, with packageName and
                // the split read key; the order char, Element, String, short, int is the same as
                // readElement's parameter list.
                Object[] readArgs = ReflectionHelper.args((char) readHigh, document.getDocumentElement(), packageName,
                        (short) readMid, readLow);
                Method readMethod = ReflectionHelper.method(-8499226250009643105L, key);
                try {
                    return readMethod.invoke(null, readArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Turns one element into a Java value: the element name picks the class, a class judged simple
     * is parsed from the element's text, and any other class is instantiated and filled field by
     * field from the child elements whose names equal the field names. Nested objects and list
     * items go through a reflectively found method whose arguments match this method's own list.
     */
    private static Object readElement(char keyHigh, Element element, String packageName, short keyMid, int keyLow)
            throws ClassNotFoundException, InstantiationException, IllegalAccessException, InvocationTargetException {
        try {
            // Each derived key below is the rebuilt key XORed with a fixed constant, one per kind
            // of callee, and the split ones are cut into char, short and int parts for callees
            // that take the key in three pieces.
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long simpleTypeKey = key ^ 0x4983bc059da3L;
            long decodeKey = key ^ 0x3f37b64a89faL;
            long parseKey = key ^ 0x59015fba04d1L;
            long fieldsKey = key ^ 0x205a624d74b0L;
            long nameKey = key ^ 0x2f5f6c5a858bL;
            int nameHigh = (int) (nameKey >>> 48);
            int nameMid = (int) (nameKey << 16 >>> 48);
            int nameLow = (int) (nameKey << 32 >>> 32);
            long collectionKey = key ^ 0x5e993a2c0e6L;
            // XOR with zero leaves the key unchanged, so nested reads receive exactly the key
            // parts this call was built from, at every depth.
            long childKey = key ^ 0L;
            int childHigh = (int) (childKey >>> 48);
            int childMid = (int) (childKey << 16 >>> 48);
            int childLow = (int) (childKey << 32 >>> 32);
            long typeKey = key ^ 0x25bedbb416f4L;
            long accessorKey = key ^ 0x2db158712d28L;
            String flag = Config.getFlag();
            String nodeName = element.getNodeName();
            // The class table is a static Map read through ReflectionHelper and keyed by element
            // name; a name missing from it is turned into a class name from the node name and
            // packageName and loaded with Class.forName, which throws ClassNotFoundException for
            // an unknown name.
            Map types = (Map) ReflectionHelper.field(-273956351981706939L, key).get(null);
            Class type;
            if (flag != null && !types.containsKey(nodeName)) {
                Object[] classNameArgs = ReflectionHelper.args(nodeName, packageName);
                Method classNameMethod = ReflectionHelper.method(-273795484880339598L, key);
                String className;
                try {
                    className = (String) classNameMethod.invoke(null, classNameArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Class.forName also initializes the class, running its static initializers on
                // first load.
                type = Class.forName(className);
            } else {
                if (flag != null) {
                    types = (Map) ReflectionHelper.field(-273956351981706939L, key).get(null);
                }
                type = (Class) types.get(nodeName);
            }
            Object instance;
            if (flag == null) {
                instance = type;
            } else {
                // A class judged simple is a leaf: its element text passes through the decode
                // step, is parsed into the target type, and the result is returned at once without
                // any child being read.
                Object[] simpleArgs = ReflectionHelper.args(type, simpleTypeKey);
                Method simpleMethod = ReflectionHelper.method(-273831241316003168L, key);
                boolean simple;
                try {
                    simple = (Boolean) simpleMethod.invoke(null, simpleArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (simple) {
                    // getTextContent joins the text of all descendants, so markup nested inside a
                    // scalar element is flattened into one string before decoding.
                    Object[] decodeArgs = ReflectionHelper.args(decodeKey, element.getTextContent());
                    Method decodeMethod = ReflectionHelper.method(-273603731799918430L, key);
                    Object text;
                    try {
                        text = decodeMethod.invoke(null, decodeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] parseArgs = ReflectionHelper.args(parseKey, text, type);
                    Method parseMethod = ReflectionHelper.method(-273697524120435917L, key);
                    try {
                        return parseMethod.invoke(null, parseArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // Class.newInstance needs an accessible no-argument constructor, throws
                // InstantiationException for abstract classes and interfaces, and passes on
                // whatever the constructor throws, checked exceptions included, without wrapping
                // it.
                instance = type.newInstance();
            }
            // The field list comes from a reflective call given the class; fields are filled in
            // the list's order, and a field with no matching child keeps whatever value the
            // constructor left.
            Object[] fieldsArgs = ReflectionHelper.args(fieldsKey, type);
            Method fieldsMethod = ReflectionHelper.method(-341191433671589012L, key);
            List fields;
            try {
                fields = (List) fieldsMethod.invoke(null, fieldsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Iterator iterator = fields.iterator();
            while (iterator.hasNext()) {
                FieldDescriptor field = (FieldDescriptor) iterator.next();
                // The child scan restarts at the first child for every field, so the work grows
                // with fields times children, and only the first child with a matching name is
                // used; later children with the same name are not read for that field.
                Node child = element.getFirstChild();
                if (flag == null) {
                    return child;
                }
                Node match = null;
                while (child != null) {
                    // never ends for a positive low key part
                    while (keyLow > 0) {
                    }
                    // getNodeName gives fixed names such as #text for text nodes, so such nodes
                    // never match an ordinary field name.
                    String childName = child.getNodeName();
                    Object[] nameArgs = ReflectionHelper.args((char) nameHigh, (short) nameMid, nameLow);
                    Method nameMethod = ReflectionHelper.method(-341274731799443319L, key);
                    String fieldName;
                    try {
                        // The field's name comes from a method invoked on the FieldDescriptor
                        // itself with the split name key.
                        fieldName = (String) nameMethod.invoke(field, nameArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    boolean sameName = childName.equals(fieldName);
                    // never ends for a non-negative low key part
                    while (keyLow >= 0) {
                    }
                    if (sameName) {
                        match = child;
                        break;
                    }
                    child = child.getNextSibling();
                }
                Object collectionCheck = match;
                if (keyLow <= 0) {
                    if (match == null) {
                        // A field whose element is absent is skipped completely, so no accessor is
                        // fetched and no value is set for it.
                        continue;
                    }
                    // Whether a field is a collection depends on its declared type, not on the
                    // XML, so an element with several child elements is still read as one scalar
                    // or one object unless the field type is a Collection.
                    Object[] collectionArgs = ReflectionHelper.args(collectionKey, field);
                    Method collectionMethod = ReflectionHelper.method(-274630117368776004L, key);
                    try {
                        collectionCheck = collectionMethod.invoke(null, collectionArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object value;
                if ((Boolean) collectionCheck) {
                    // List items come from every element child of the matched element in document
                    // order; text and whitespace nodes between items fail the instanceof test and
                    // are skipped, so children element, text, element give a list of two. Every
                    // item is read with the same packageName, so item names resolve to classes the
                    // same way as the top element.
                    ArrayList items = new ArrayList<>();
                    Node item = match.getFirstChild();
                    while (item != null) {
                        if (item instanceof Element) {
                            Object[] childArgs = ReflectionHelper.args((char) childHigh, (Element) item, packageName,
                                    (short) childMid, childLow);
                            Method childMethod = ReflectionHelper.method(-273889265132600927L, key);
                            Object childValue;
                            try {
                                childValue = childMethod.invoke(null, childArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            items.add(childValue);
                        }
                        item = item.getNextSibling();
                    }
                    // The setter receives this ArrayList whatever Collection type the field
                    // declares.
                    value = items;
                    if (keyMid < 0) {
                        return instance;
                    }
                } else {
                    // For a non-collection field the declared type decides: a simple type is
                    // parsed from the matched element's text, anything else is read recursively
                    // from the matched element's first child.
                    Object[] typeArgs = ReflectionHelper.args(typeKey);
                    Method typeMethod = ReflectionHelper.method(-274654068255759909L, key);
                    Object fieldType;
                    try {
                        fieldType = typeMethod.invoke(field, typeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] simpleArgs = ReflectionHelper.args(fieldType, simpleTypeKey);
                    Method simpleMethod = ReflectionHelper.method(-273831241316003168L, key);
                    boolean simple;
                    try {
                        simple = (Boolean) simpleMethod.invoke(null, simpleArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (simple) {
                        Object[] decodeArgs = ReflectionHelper.args(decodeKey, match.getTextContent());
                        Method decodeMethod = ReflectionHelper.method(-273603731799918430L, key);
                        String text;
                        try {
                            text = (String) decodeMethod.invoke(null, decodeArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] fieldTypeArgs = ReflectionHelper.args(typeKey);
                        Method fieldTypeMethod = ReflectionHelper.method(-274654068255759909L, key);
                        Object valueType;
                        try {
                            valueType = fieldTypeMethod.invoke(field, fieldTypeArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] parseArgs = ReflectionHelper.args(parseKey, text, valueType);
                        Method parseMethod = ReflectionHelper.method(-273697524120435917L, key);
                        try {
                            value = parseMethod.invoke(null, parseArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } else {
                        // NodeList.item returns null past the end, so an object-typed field whose
                        // element has no children raises a RuntimeException whose message ends
                        // with the element's toString. When a first child exists it is cast to
                        // Element, so the nested object has to be the element's first node, with
                        // no text node before it.
                        Object first = match.getChildNodes().item(0);
                        if (first == null) {
                            throw new RuntimeException(decodeString(-1352249190 - -(char) -31602,
                                    1352249190 - 26991, (int) key) + match);
                        }
                        Object[] childArgs = ReflectionHelper.args((char) childHigh,
                                (Element) match.getChildNodes().item(0), packageName, (short) childMid, childLow);
                        Method childMethod = ReflectionHelper.method(-273889265132600927L, key);
                        try {
                            value = childMethod.invoke(null, childArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                }
                // The value is applied by getting an accessor object from the FieldDescriptor and
                // invoking a method on it with the new instance as target and a one-element
                // argument array holding the value.
                Object[] accessorArgs = ReflectionHelper.args(accessorKey);
                Method accessorMethod = ReflectionHelper.method(-274462483483590566L, key);
                Object accessor;
                try {
                    accessor = accessorMethod.invoke(field, accessorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] applyArgs = ReflectionHelper.args(instance, new Object[]{value});
                Method applyMethod = ReflectionHelper.method(-431782422136208179L, key);
                try {
                    applyMethod.invoke(accessor, applyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return instance;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Formats a value through a static method found by ReflectionHelper, passing a derived key,
     * the value and the content of a static field, and returns that method's String result as is.
     */
    public static String formatValue(Object value, long key) {
        try {
            Object[] args = ReflectionHelper.args(key ^ 0x744826521e2aL, value,
                    ReflectionHelper.field(-1891952190192511097L, key).get(null));
            Method method = ReflectionHelper.method(-1892040268100717144L, key);
            try {
                return (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Public entry for writing XML: derives one key and passes it with the value and the inclusion
     * options to a static method whose arguments (long, Object, EventResult) match writeObject's
     * parameters.
     */
    public static String serialize(long key, Object value, EventResult options) {
        try {
            Object[] args = ReflectionHelper.args(key ^ 0xe813cd7c462L, value, options);
            Method method = ReflectionHelper.method(-317291420129098622L, key);
            try {
                return (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes one object as XML text into a fresh StringBuilder: an opening tag named from the
     * class, then either the escaped text of a scalar value or one element per included non-null
     * field, then the closing tag. Nested objects and collection items are written by a recursive
     * call that returns their complete XML, which is appended in place.
     */
    private static String writeObject(long key, Object value, EventResult options) {
        try {
            long simpleTypeKey = key ^ 0x351fa6745e69L;
            long formatKey = key ^ 0x5b7f531c5803L;
            long escapeKey = key ^ 0x5ab88c8823a5L;
            int escapeHigh = (int) (escapeKey >>> 48);
            int escapeMid = (int) (escapeKey << 16 >>> 48);
            int escapeLow = (int) (escapeKey << 32 >>> 32);
            long fieldsKey = key ^ 0x5cc6783cb77aL;
            long accessorKey = key ^ 0xff165c62453L;
            long nameKey = key ^ 0x53c3762b4641L;
            int nameHigh = (int) (nameKey >>> 48);
            int nameMid = (int) (nameKey << 16 >>> 48);
            int nameLow = (int) (nameKey << 32 >>> 32);
            long collectionKey = key ^ 0x797589d3032cL;
            // XOR with zero keeps the key as received, so each recursive write gets the same key
            // as its parent.
            long childKey = key ^ 0L;
            long typeKey = key ^ 0x5922c1c5d53eL;
            String flag = Config.getFlag();
            try {
                StringBuilder builder = new StringBuilder();
                // value.getClass() throws NullPointerException on a null value; the field loop
                // below skips null field values before it recurses on them.
                Class type = value.getClass();
                // The tag name is derived from the fully qualified runtime class name by a
                // reflectively found method taking that single string.
                Object[] tagArgs = ReflectionHelper.args(type.getName());
                Method tagMethod = ReflectionHelper.method(4610341637542870629L, key);
                String tagName;
                try {
                    tagName = (String) tagMethod.invoke(null, tagArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                builder.append("").append(tagName).append("");
                Object fieldsSource = value.getClass();
                if (key >= 0L) {
                    if (flag != null) {
                        Object[] simpleArgs = ReflectionHelper.args(fieldsSource, simpleTypeKey);
                        Method simpleMethod = ReflectionHelper.method(4609816246534623594L, key);
                        boolean simple;
                        try {
                            simple = (Boolean) simpleMethod.invoke(null, simpleArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // A value the simple check accepts is written as formatted, escaped text
                        // between the class tags and returned at once, so its fields are never
                        // walked.
                        if (simple) {
                            Object[] formatArgs = ReflectionHelper.args(formatKey, value);
                            Method formatMethod = ReflectionHelper.method(4610364496375102538L, key);
                            Object text;
                            try {
                                text = formatMethod.invoke(null, formatArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            // Escaping runs after formatting, so characters produced by
                            // formatting, such as those in a date string, are escaped as well.
                            Object[] escapeArgs = ReflectionHelper.args((char) escapeHigh, (short) escapeMid, text,
                                    escapeLow);
                            Method escapeMethod = ReflectionHelper.method(4610478774581788656L, key);
                            String escaped;
                            try {
                                escaped = (String) escapeMethod.invoke(null, escapeArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            builder.append(escaped);
                            if (key > 0L) {
                                builder.append(decodeString(-1256830230 - -(char) -13322, -1256699160 + -(char) -9170,
                                        (int) key)).append(tagName).append("");
                            }
                            return builder.toString();
                        }
                        // For a non-scalar value the field list is requested for the runtime class
                        // rather than for any declared type.
                        fieldsSource = type;
                    }
                    Object[] fieldsArgs = ReflectionHelper.args(fieldsKey, fieldsSource);
                    Method fieldsMethod = ReflectionHelper.method(4073968409357353126L, key);
                    try {
                        fieldsSource = fieldsMethod.invoke(null, fieldsArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                List fields = (List) fieldsSource;
                for (FieldDescriptor field : (List<FieldDescriptor>) fields) {
                    if (key <= 0L) {
                        return flag;
                    }
                    if (flag == null) {
                        return builder.toString();
                    }
                    Object[] includeArgs = ReflectionHelper.args(field);
                    Method includeMethod = ReflectionHelper.method(4610523639177071743L, key);
                    boolean included;
                    try {
                        // Inclusion is decided per field by a method invoked on the options
                        // object, so the same object can be written with different field subsets
                        // by passing different options.
                        included = (Boolean) includeMethod.invoke(options, includeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (!included) {
                        continue;
                    }
                    Object[] accessorArgs = ReflectionHelper.args(accessorKey);
                    Method accessorMethod = ReflectionHelper.method(4074069123974826827L, key);
                    Object accessor;
                    try {
                        accessor = accessorMethod.invoke(field, accessorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] getArgs = ReflectionHelper.args(value, new Object[0]);
                    Method getMethod = ReflectionHelper.method(4163714953647326983L, key);
                    Object fieldValue;
                    try {
                        fieldValue = getMethod.invoke(accessor, getArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Null values and values that are Class objects write nothing, not even an
                    // empty element; when read back, readElement finds no child for such a field
                    // and leaves it unset.
                    if (fieldValue == null || fieldValue instanceof Class) {
                        continue;
                    }
                    // openTag is the same StringBuilder as builder, since append returns its
                    // receiver, so the field's opening tag goes straight into the output.
                    StringBuilder openTag = builder.append("");
                    Object[] nameArgs = ReflectionHelper.args((char) nameHigh, (short) nameMid, nameLow);
                    Method nameMethod = ReflectionHelper.method(4074052236789336899L, key);
                    String fieldName;
                    try {
                        fieldName = (String) nameMethod.invoke(field, nameArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    openTag.append(fieldName).append("");
                    Object[] collectionArgs = ReflectionHelper.args(collectionKey, field);
                    Method collectionMethod = ReflectionHelper.method(4610047475987642742L, key);
                    boolean collection;
                    try {
                        collection = (Boolean) collectionMethod.invoke(null, collectionArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Collection items are written one after another directly inside the field
                    // element, each as a full element named from its own class, which matches
                    // readElement treating every element child of a collection field as one item.
                    if (collection) {
                        // Items come out in the collection's iteration order, so a List writes
                        // them by index and a HashSet in its hash order.
                        for (Object item : (Collection) fieldValue) {
                            Object[] childArgs = ReflectionHelper.args(childKey, item, options);
                            Method childMethod = ReflectionHelper.method(4610225468899770592L, key);
                            String childXml;
                            try {
                                childXml = (String) childMethod.invoke(null, childArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            builder.append(childXml);
                        }
                    } else {
                        Object[] typeArgs = ReflectionHelper.args(typeKey);
                        Method typeMethod = ReflectionHelper.method(4610075270853829137L, key);
                        Object fieldType;
                        try {
                            fieldType = typeMethod.invoke(field, typeArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] simpleArgs = ReflectionHelper.args(fieldType, simpleTypeKey);
                        Method simpleMethod = ReflectionHelper.method(4609816246534623594L, key);
                        boolean simple;
                        try {
                            simple = (Boolean) simpleMethod.invoke(null, simpleArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // A scalar field value gets the same format-then-escape steps as a scalar
                        // top-level value, but without a class tag around it; only the field
                        // element wraps the text, which readElement then reads from that element's
                        // text content.
                        if (simple) {
                            Object[] formatArgs = ReflectionHelper.args(formatKey, fieldValue);
                            Method formatMethod = ReflectionHelper.method(4610364496375102538L, key);
                            Object text;
                            try {
                                text = formatMethod.invoke(null, formatArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] escapeArgs = ReflectionHelper.args((char) escapeHigh, (short) escapeMid, text,
                                    escapeLow);
                            Method escapeMethod = ReflectionHelper.method(4610478774581788656L, key);
                            String escaped;
                            try {
                                escaped = (String) escapeMethod.invoke(null, escapeArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            builder.append(escaped);
                        } else {
                            // A nested object is written with its own class tag inside the field
                            // element, which is the shape readElement expects: the nested element
                            // as the field element's first child.
                            Object[] childArgs = ReflectionHelper.args(childKey, fieldValue, options);
                            Method childMethod = ReflectionHelper.method(4610225468899770592L, key);
                            String childXml;
                            try {
                                childXml = (String) childMethod.invoke(null, childArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            builder.append(childXml);
                        }
                    }
                    // The closing tag is built from a decoded string and the field name, fetched
                    // again through the same name lookup used for the opening tag.
                    StringBuilder closeTag = builder.append(decodeString(-1256830230 - -(char) -13321,
                            1256830230 - (char) -14330, (int) key));
                    Object[] closeNameArgs = ReflectionHelper.args((char) nameHigh, (short) nameMid, nameLow);
                    Method closeNameMethod = ReflectionHelper.method(4074052236789336899L, key);
                    String closeName;
                    try {
                        closeName = (String) closeNameMethod.invoke(field, closeNameArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    closeTag.append(closeName).append("");
                }
                // The class closing tag follows the last field, so an object with no included
                // fields is written as its opening tag directly followed by its closing tag.
                builder.append(decodeString(-1256830230 - -(char) -13322, -1256699160 + -(char) -9170, (int) key))
                        .append(tagName).append("");
                return builder.toString();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns whether the field's declared type, read through a reflective call on the
     * FieldDescriptor, can be assigned to Collection: true for Collection, List, Set or ArrayList,
     * false for arrays and Map, which are not Collection subtypes.
     */
    private static boolean isCollectionType(long key, FieldDescriptor field) {
        try {
            long typeKey = key ^ 0x20574816d612L;
            Class collectionType = Collection.class;
            Object[] args = ReflectionHelper.args(typeKey);
            Method method = ReflectionHelper.method(4383759994200072509L, key);
            Class fieldType;
            try {
                fieldType = (Class) method.invoke(field, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return collectionType.isAssignableFrom(fieldType);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * When the separator is missing, lastIndexOf gives -1 and the +1 turns that into 0, so the
     * whole name is returned.
     */
    private static String lastSegment(String name) {
        return name.substring(name.lastIndexOf("") + 1);
    }

    /**
     * Puts prefix before name with the separator string between them; note the parameter order is
     * name first, prefix second.
     */
    private static String join(String name, String prefix) {
        return prefix + "" + name;
    }

    /**
     * With the flag set, a class counts as simple when it is an enum or when it is among the
     * values of a static Map read through ReflectionHelper; containsValue scans every entry, so
     * the check grows with the map's size.
     */
    private static boolean isSimpleType(Class type, long key) {
        try {
            String flag = Config.getFlag();
            boolean isEnum = type.isEnum();
            if (flag == null) {
                return isEnum;
            }
            if (isEnum) {
                return true;
            }
            return ((Map) ReflectionHelper.field(7030681579587288294L, key).get(null)).containsValue(type);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Dates are rendered with the shared DateFormats format, the same one parseValue parses with;
     * every other value uses toString, so Long 42 becomes 42 and an enum gives its constant name
     * unless it overrides toString, in which case Enum.valueOf on reading would not find it. A
     * null value throws NullPointerException.
     */
    private static String toDisplayString(@NotNull long key, @NotNull Object value) {
        String flag = Config.getFlag();
        if (flag != null && value instanceof Date) {
            return DateFormats.getFormat().format(value);
        }
        return value.toString();
    }

    /**
     * Converts element text to the requested type by testing the type against each supported class
     * in a fixed order and using the matching standard parser; primitive results come back boxed,
     * since the return type is Object, so int.class with "42" returns Integer 42.
     */
    public static Object parseValue(long key, String text, Class type) {
        String flag = Config.getFlag();
        // matches carries the result of one type test into the next guarded block, where it is
        // checked before the following type is tested.
        int matches = String.class.equals(type) ? 1 : 0;
        if (key >= 0L && flag != null) {
            if (matches != 0) {
                return text;
            }
            matches = type.isEnum() ? 1 : 0;
        }
        if (key > 0L && flag != null) {
            if (matches != 0) {
                // Enum.valueOf is exact and case-sensitive on the constant name and throws
                // IllegalArgumentException for an unknown one, so "red" does not find a constant
                // named RED.
                return Enum.valueOf(type, text);
            }
            matches = long.class.equals(type) ? 1 : 0;
        }
        if (key > 0L && flag != null) {
            if (matches != 0) {
                // Long.parseLong takes an optional sign and decimal digits only, so "12" gives 12
                // while "12.0" or " 12" throws NumberFormatException.
                return Long.parseLong(text);
            }
            matches = Long.class.equals(type) ? 1 : 0;
        }
        if (key >= 0L && flag != null) {
            if (matches != 0) {
                return Long.parseLong(text);
            }
            matches = int.class.equals(type) ? 1 : 0;
        }
        if (flag == null) {
            return matches;
        }
        if (matches != 0) {
            // Integer.parseInt throws NumberFormatException outside the int range, for example on
            // "2147483648", one past Integer.MAX_VALUE.
            return Integer.parseInt(text);
        }
        matches = Integer.class.equals(type) ? 1 : 0;
        if (key >= 0L) {
            if (matches != 0) {
                return Integer.parseInt(text);
            }
            matches = short.class.equals(type) ? 1 : 0;
        }
        if (matches != 0) {
            // Short.parseShort rejects values outside -32768 to 32767, so "40000" throws
            // NumberFormatException.
            return Short.parseShort(text);
        }
        matches = Short.class.equals(type) ? 1 : 0;
        if (key >= 0L) {
            if (matches != 0) {
                return Short.parseShort(text);
            }
            matches = float.class.equals(type) ? 1 : 0;
        }
        if (key >= 0L) {
            if (matches != 0) {
                // Float.parseFloat accepts forms such as "1.5", "1e3" and "NaN" and ignores
                // leading and trailing whitespace, unlike the integer parsers above.
                return Float.parseFloat(text);
            }
            matches = Float.class.equals(type) ? 1 : 0;
        }
        if (key >= 0L) {
            if (matches != 0) {
                return Float.parseFloat(text);
            }
            matches = double.class.equals(type) ? 1 : 0;
        }
        if (key > 0L) {
            if (matches != 0) {
                return Double.parseDouble(text);
            }
            matches = Double.class.equals(type) ? 1 : 0;
        }
        if (key > 0L) {
            if (matches != 0) {
                return Double.parseDouble(text);
            }
            matches = byte.class.equals(type) ? 1 : 0;
        }
        if (matches != 0) {
            // Byte.parseByte rejects values outside -128 to 127, so "200" throws
            // NumberFormatException.
            return Byte.parseByte(text);
        }
        boolean typeMatches = Byte.class.equals(type);
        if (key >= 0L) {
            if (typeMatches) {
                return Byte.parseByte(text);
            }
            typeMatches = boolean.class.equals(type);
        }
        if (typeMatches) {
            // Boolean.parseBoolean never throws: "true" in any letter case gives true and any
            // other text gives false.
            return Boolean.parseBoolean(text);
        }
        typeMatches = Boolean.class.equals(type);
        if (key >= 0L) {
            if (typeMatches) {
                return Boolean.parseBoolean(text);
            }
            typeMatches = Date.class.equals(type);
        }
        if (typeMatches) {
            try {
                // DateFormat.parse reads from the start of the text and need not consume all of
                // it; a ParseException is turned into the RuntimeException below, which quotes the
                // text.
                return DateFormats.getFormat().parse(text);
            } catch (ParseException e) {
                // reported by the exception below
            }
            throw new RuntimeException(decodeString(-254013660 - -(char) -15656, 254013660 - (char) -30387, (int) key)
                    + text + "");
        }
        // A type none of the tests accepted, char.class for example, ends in a RuntimeException
        // naming the class and the text.
        String name = type.getName();
        throw new RuntimeException(decodeString(-254013660 - -(char) -15655, 254013660 - (char) -22101, (int) key)
                + name + decodeString(-254013660 - -(char) -15654, -254013660 - -(char) -12059, (int) key) + text);
    }

    /**
     * Returns null for a null name before any lookup; otherwise passes the name and the split
     * derived key to a method invoked on an object held in a static field, and returns that
     * method's String result.
     */
    private static String translateName(char keyHigh, short keyMid, String name, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long derived = key ^ 0x4cbadec5409aL;
            int derivedHigh = (int) (derived >>> 48);
            int derivedMid = (int) (derived << 16 >>> 48);
            int derivedLow = (int) (derived << 32 >>> 32);
            if (name == null) {
                return null;
            }
            Object convention = ReflectionHelper.field(2040486385907920698L, key).get(null);
            Object[] args = ReflectionHelper.args((char) derivedHigh, name, (short) derivedMid, derivedLow);
            Method method = ReflectionHelper.method(2040451116560315638L, key);
            try {
                return (String) method.invoke(convention, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Null text returns null before any reflective lookup; other text is passed with a key derived
     * by XOR to a method invoked on a static decoder object, whose String result is returned.
     */
    public static String decode(long key, String text) {
        try {
            long derived = key ^ 0x502f5a8f9bb7L;
            if (text == null) {
                return null;
            }
            Object decoder = ReflectionHelper.field(8486007231345362607L, key).get(null);
            Object[] args = ReflectionHelper.args(text, derived);
            Method method = ReflectionHelper.method(8486170300242763551L, key);
            try {
                return (String) method.invoke(decoder, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Extracts one value from a raw response string without parsing it as XML. It first looks
     * between the tags named by a decoded string; if that finds nothing, it falls back to the
     * single String-typed field declared by AbstractResponse and returns null when there is none
     * or more than one.
     */
    public static String findFieldValue(long key, String response) {
        try {
            long derived = key ^ 0x5736f6268d1dL;
            String flag = Config.getFlag();
            Object[] args = ReflectionHelper.args(derived, response,
                    decodeString(-968345160 - -(char) -17018, -968345160 - -22582, (int) key));
            Method method = ReflectionHelper.method(-2440316330955480088L, key);
            String found;
            try {
                found = (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (flag == null || found != null) {
                return found;
            }
            String fieldName = null;
            // getDeclaredFields lists the fields AbstractResponse declares itself, private and
            // static ones included, but none inherited from superclasses or added by subclasses.
            Field[] declaredFields = AbstractResponse.class.getDeclaredFields();
            int index = 0;
            while (index < declaredFields.length) {
                Field field = declaredFields[index];
                if (key <= 0L) {
                    // the index is not advanced for a non-positive key
                    continue;
                }
                Object[] typeArgs = ReflectionHelper.noArgs();
                Method typeMethod = ReflectionHelper.method(-2834610078499703428L, key);
                Class fieldType;
                try {
                    fieldType = (Class) typeMethod.invoke(field, typeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (String.class.equals(fieldType)) {
                    // A second String field makes the choice ambiguous, so the method returns null
                    // instead of picking one: the first String field sets fieldName and the second
                    // one ends the search.
                    if (fieldName != null) {
                        return null;
                    }
                    Object[] nameArgs = ReflectionHelper.noArgs();
                    Method nameMethod = ReflectionHelper.method(-2439278543732281134L, key);
                    try {
                        fieldName = (String) nameMethod.invoke(field, nameArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                index++;
            }
            if (key <= 0L) {
                return fieldName;
            }
            // With no String field found at all the result is also null, without a second search
            // of the response.
            if (fieldName == null) {
                return null;
            }
            // The chosen field's name is used as the tag for the same text-between-tags extraction
            // as the first attempt.
            Object[] betweenArgs = ReflectionHelper.args(derived, response, fieldName);
            Method betweenMethod = ReflectionHelper.method(-2440316330955480088L, key);
            try {
                return (String) betweenMethod.invoke(null, betweenArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Finds the field of AbstractResponse whose type is ResponseCode, reads the text between that
     * field's tags in the raw response, and converts it to a ResponseCode through a reflective
     * static call. The catch-all returns null on any failure, so a missing tag, an unknown code or
     * a reflection error all look the same to the caller.
     */
    public static ResponseCode findResponseCode(long key, String response) {
        long derived = key ^ 0x67a117ce1446L;
        String flag = Config.getFlag();
        try {
            // getDeclaredFields returns fields in no guaranteed order, so the search stops at
            // whichever ResponseCode field the runtime lists first.
            Field[] declaredFields = AbstractResponse.class.getDeclaredFields();
            int index = 0;
            while (index < declaredFields.length) {
                Field field = declaredFields[index];
                if (flag == null) {
                    return null;
                }
                if (key < 0L) {
                    // the index is not advanced for a negative key
                    continue;
                }
                Object[] typeArgs = ReflectionHelper.noArgs();
                Method typeMethod = ReflectionHelper.method(4751932785489407015L, key);
                Class fieldType;
                try {
                    fieldType = (Class) typeMethod.invoke(field, typeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (ResponseCode.class.equals(fieldType)) {
                    Object[] nameArgs = ReflectionHelper.noArgs();
                    Method nameMethod = ReflectionHelper.method(5151767785658018185L, key);
                    Object fieldName;
                    try {
                        fieldName = nameMethod.invoke(field, nameArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] betweenArgs = ReflectionHelper.args(derived, response, fieldName);
                    Method betweenMethod = ReflectionHelper.method(5150272641285290675L, key);
                    String text;
                    try {
                        text = (String) betweenMethod.invoke(null, betweenArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // A null extraction means the tag pair is absent, and null is returned without
                    // attempting a conversion.
                    if (text == null) {
                        return null;
                    }
                    Object[] codeArgs = ReflectionHelper.args(text);
                    Method codeMethod = ReflectionHelper.method(5150215512333112560L, key);
                    Object code;
                    try {
                        code = codeMethod.invoke(null, codeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // A result that is not a ResponseCode raises ClassCastException, which the
                    // catch below also turns into null.
                    return (ResponseCode) code;
                }
                index++;
            }
            return null;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Builds a DocumentBuilder that drops comments and switches off XInclude processing and entity
     * reference expansion; five further parser features are set by name from decoded strings.
     */
    static DocumentBuilder createDocumentBuilder(long key) {
        // newDefaultInstance uses the JDK's built-in implementation and skips the service lookup
        // that newInstance performs, so a parser placed on the classpath cannot replace it.
        DocumentBuilderFactory factory = DocumentBuilderFactory.newDefaultInstance();
        factory.setIgnoringComments(true);
        factory.setIgnoringElementContentWhitespace(true);
        // setFeature throws ParserConfigurationException for a feature the implementation does not
        // support, so one unsupported name stops the builder from being made and surfaces as
        // IllegalStateException.
        try {
            factory.setFeature(decodeString(418899720 - (char) -30428, 418899720 - 27786, (int) key), true);
            factory.setFeature(decodeString(418899720 - (char) -30429, 418899720 - (char) -31317, (int) key), false);
            factory.setFeature(decodeString(418899720 - (char) -30430, -418899720 - -(char) -19636, (int) key), false);
            factory.setFeature(decodeString(418899720 - (char) -30431, 418899720 - 30113, (int) key), true);
            factory.setFeature(decodeString(418899720 - (char) -30424, -418899720 - -28381, (int) key), false);
            factory.setXIncludeAware(false);
            // With expansion off, entity references stay in the tree as EntityReference nodes
            // instead of being replaced by their replacement text.
            factory.setExpandEntityReferences(false);
            return factory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the text between the first opening marker for tag and the next closing marker after
     * it, or null when either is missing; it works on plain string positions, so nesting,
     * attributes and XML escapes are not interpreted. If the opening marker starts at 10 and is 6
     * characters long, the closing search starts at 16 and the result runs from 16 up to the
     * closing marker.
     */
    private static String substringBetween(long key, String text, String tag) {
        String openTag = "" + tag + "";
        int start = text.indexOf(openTag);
        if (start >= 0) {
            // Searching from the end of the opening marker keeps the opening marker from being
            // taken as the closing one and makes the returned text start right after it.
            int end = text.indexOf(decodeString(812502930 + (char) -21867, 812502930 + 13035, (int) key) + tag + "",
                    start + openTag.length());
            if (end > start) {
                return text.substring(start + openTag.length(), end);
            }
        }
        return null;
    }

    // lazily decrypts and caches an entry of the string table
    private static String decodeString(int id, int seed, int key) {
        // The slot is id XOR key XOR a fixed constant, masked to 16 bits; the result has to land
        // in 0 to 12, the range of the two 13-slot tables.
        int index = (id ^ key ^ 0x2d1f) & 0xffff;
        if (decodedStrings[index] == null) {
            // Decoding works on the copy from toCharArray, so the entry in encodedStrings is left
            // as built.
            char[] chars = encodedStrings[index].toCharArray();
            int shift;
            // The low byte of the first stored character picks one of 256 shift values from the
            // table below.
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 246;
                    break;
                case 1:
                    shift = 227;
                    break;
                case 2:
                    shift = 113;
                    break;
                case 3:
                    shift = 235;
                    break;
                case 4:
                    shift = 153;
                    break;
                case 5:
                    shift = 193;
                    break;
                case 6:
                    shift = 13;
                    break;
                case 7:
                    shift = 39;
                    break;
                case 8:
                    shift = 55;
                    break;
                case 9:
                    shift = 201;
                    break;
                case 10:
                    shift = 119;
                    break;
                case 11:
                    shift = 231;
                    break;
                case 12:
                    shift = 146;
                    break;
                case 13:
                    shift = 32;
                    break;
                case 14:
                    shift = 157;
                    break;
                case 15:
                    shift = 168;
                    break;
                case 16:
                    shift = 112;
                    break;
                case 17:
                    shift = 35;
                    break;
                case 18:
                    shift = 137;
                    break;
                case 19:
                    shift = 245;
                    break;
                case 20:
                    shift = 26;
                    break;
                case 21:
                    shift = 200;
                    break;
                case 22:
                    shift = 61;
                    break;
                case 23:
                    shift = 56;
                    break;
                case 24:
                    shift = 172;
                    break;
                case 25:
                    shift = 161;
                    break;
                case 26:
                    shift = 41;
                    break;
                case 27:
                    shift = 8;
                    break;
                case 28:
                    shift = 189;
                    break;
                case 29:
                    shift = 52;
                    break;
                case 30:
                    shift = 186;
                    break;
                case 31:
                    shift = 128;
                    break;
                case 32:
                    shift = 178;
                    break;
                case 33:
                    shift = 20;
                    break;
                case 34:
                    shift = 183;
                    break;
                case 35:
                    shift = 90;
                    break;
                case 36:
                    shift = 110;
                    break;
                case 37:
                    shift = 103;
                    break;
                case 38:
                    shift = 48;
                    break;
                case 39:
                    shift = 212;
                    break;
                case 40:
                    shift = 70;
                    break;
                case 41:
                    shift = 69;
                    break;
                case 42:
                    shift = 127;
                    break;
                case 43:
                    shift = 80;
                    break;
                case 44:
                    shift = 175;
                    break;
                case 45:
                    shift = 71;
                    break;
                case 46:
                    shift = 77;
                    break;
                case 47:
                    shift = 14;
                    break;
                case 48:
                    shift = 239;
                    break;
                case 49:
                    shift = 95;
                    break;
                case 50:
                    shift = 117;
                    break;
                case 51:
                    shift = 28;
                    break;
                case 52:
                    shift = 54;
                    break;
                case 53:
                    shift = 240;
                    break;
                case 54:
                    shift = 188;
                    break;
                case 55:
                    shift = 114;
                    break;
                case 56:
                    shift = 234;
                    break;
                case 57:
                    shift = 149;
                    break;
                case 58:
                    shift = 143;
                    break;
                case 59:
                    shift = 191;
                    break;
                case 60:
                    shift = 205;
                    break;
                case 61:
                    shift = 37;
                    break;
                case 62:
                    shift = 222;
                    break;
                case 63:
                    shift = 253;
                    break;
                case 64:
                    shift = 228;
                    break;
                case 65:
                    shift = 96;
                    break;
                case 66:
                    shift = 151;
                    break;
                case 67:
                    shift = 216;
                    break;
                case 68:
                    shift = 138;
                    break;
                case 69:
                    shift = 242;
                    break;
                case 70:
                    shift = 162;
                    break;
                case 71:
                    shift = 101;
                    break;
                case 72:
                    shift = 204;
                    break;
                case 73:
                    shift = 254;
                    break;
                case 74:
                    shift = 106;
                    break;
                case 75:
                    shift = 60;
                    break;
                case 76:
                    shift = 179;
                    break;
                case 77:
                    shift = 226;
                    break;
                case 78:
                    shift = 29;
                    break;
                case 79:
                    shift = 5;
                    break;
                case 80:
                    shift = 116;
                    break;
                case 81:
                    shift = 176;
                    break;
                case 82:
                    shift = 67;
                    break;
                case 83:
                    shift = 98;
                    break;
                case 84:
                    shift = 82;
                    break;
                case 85:
                    shift = 24;
                    break;
                case 86:
                    shift = 79;
                    break;
                case 87:
                    shift = 202;
                    break;
                case 88:
                    shift = 248;
                    break;
                case 89:
                    shift = 92;
                    break;
                case 90:
                    shift = 59;
                    break;
                case 91:
                    shift = 27;
                    break;
                case 92:
                    shift = 30;
                    break;
                case 93:
                    shift = 125;
                    break;
                case 94:
                    shift = 65;
                    break;
                case 95:
                    shift = 104;
                    break;
                case 96:
                    shift = 85;
                    break;
                case 97:
                    shift = 251;
                    break;
                case 98:
                    shift = 170;
                    break;
                case 99:
                    shift = 192;
                    break;
                case 100:
                    shift = 136;
                    break;
                case 101:
                    shift = 243;
                    break;
                case 102:
                    shift = 210;
                    break;
                case 103:
                    shift = 194;
                    break;
                case 104:
                    shift = 22;
                    break;
                case 105:
                    shift = 129;
                    break;
                case 106:
                    shift = 34;
                    break;
                case 107:
                    shift = 208;
                    break;
                case 108:
                    shift = 107;
                    break;
                case 109:
                    shift = 250;
                    break;
                case 110:
                    shift = 252;
                    break;
                case 111:
                    shift = 217;
                    break;
                case 112:
                    shift = 1;
                    break;
                case 113:
                    shift = 7;
                    break;
                case 114:
                    shift = 62;
                    break;
                case 115:
                    shift = 206;
                    break;
                case 116:
                    shift = 156;
                    break;
                case 117:
                    shift = 247;
                    break;
                case 118:
                    shift = 131;
                    break;
                case 119:
                    shift = 181;
                    break;
                case 120:
                    shift = 198;
                    break;
                case 121:
                    shift = 10;
                    break;
                case 122:
                    shift = 165;
                    break;
                case 123:
                    shift = 9;
                    break;
                case 124:
                    shift = 167;
                    break;
                case 125:
                    shift = 47;
                    break;
                case 126:
                    shift = 209;
                    break;
                case 127:
                    shift = 144;
                    break;
                case 128:
                    shift = 100;
                    break;
                case 129:
                    shift = 120;
                    break;
                case 130:
                    shift = 229;
                    break;
                case 131:
                    shift = 18;
                    break;
                case 132:
                    shift = 132;
                    break;
                case 133:
                    shift = 197;
                    break;
                case 134:
                    shift = 84;
                    break;
                case 135:
                    shift = 51;
                    break;
                case 136:
                    shift = 53;
                    break;
                case 137:
                    shift = 123;
                    break;
                case 138:
                    shift = 108;
                    break;
                case 139:
                    shift = 31;
                    break;
                case 140:
                    shift = 122;
                    break;
                case 141:
                    shift = 36;
                    break;
                case 142:
                    shift = 109;
                    break;
                case 143:
                    shift = 135;
                    break;
                case 144:
                    shift = 140;
                    break;
                case 145:
                    shift = 121;
                    break;
                case 146:
                    shift = 73;
                    break;
                case 147:
                    shift = 219;
                    break;
                case 148:
                    shift = 42;
                    break;
                case 149:
                    shift = 187;
                    break;
                case 150:
                    shift = 134;
                    break;
                case 151:
                    shift = 244;
                    break;
                case 152:
                    shift = 118;
                    break;
                case 153:
                    shift = 86;
                    break;
                case 154:
                    shift = 105;
                    break;
                case 155:
                    shift = 38;
                    break;
                case 156:
                    shift = 58;
                    break;
                case 157:
                    shift = 97;
                    break;
                case 158:
                    shift = 195;
                    break;
                case 159:
                    shift = 224;
                    break;
                case 160:
                    shift = 220;
                    break;
                case 161:
                    shift = 6;
                    break;
                case 162:
                    shift = 16;
                    break;
                case 163:
                    shift = 169;
                    break;
                case 164:
                    shift = 93;
                    break;
                case 165:
                    shift = 236;
                    break;
                case 166:
                    shift = 4;
                    break;
                case 167:
                    shift = 154;
                    break;
                case 168:
                    shift = 249;
                    break;
                case 169:
                    shift = 199;
                    break;
                case 170:
                    shift = 88;
                    break;
                case 171:
                    shift = 111;
                    break;
                case 172:
                    shift = 99;
                    break;
                case 173:
                    shift = 57;
                    break;
                case 174:
                    shift = 148;
                    break;
                case 175:
                    shift = 89;
                    break;
                case 176:
                    shift = 74;
                    break;
                case 177:
                    shift = 255;
                    break;
                case 178:
                    shift = 184;
                    break;
                case 179:
                    shift = 63;
                    break;
                case 180:
                    shift = 142;
                    break;
                case 181:
                    shift = 40;
                    break;
                case 182:
                    shift = 203;
                    break;
                case 183:
                    shift = 150;
                    break;
                case 184:
                    shift = 158;
                    break;
                case 185:
                    shift = 66;
                    break;
                case 186:
                    shift = 147;
                    break;
                case 187:
                    shift = 72;
                    break;
                case 188:
                    shift = 232;
                    break;
                case 189:
                    shift = 196;
                    break;
                case 190:
                    shift = 185;
                    break;
                case 191:
                    shift = 174;
                    break;
                case 192:
                    shift = 44;
                    break;
                case 193:
                    shift = 3;
                    break;
                case 194:
                    shift = 223;
                    break;
                case 195:
                    shift = 50;
                    break;
                case 196:
                    shift = 21;
                    break;
                case 197:
                    shift = 213;
                    break;
                case 198:
                    shift = 152;
                    break;
                case 199:
                    shift = 190;
                    break;
                case 200:
                    shift = 237;
                    break;
                case 201:
                    shift = 33;
                    break;
                case 202:
                    shift = 182;
                    break;
                case 203:
                    shift = 238;
                    break;
                case 204:
                    shift = 124;
                    break;
                case 205:
                    shift = 12;
                    break;
                case 206:
                    shift = 2;
                    break;
                case 207:
                    shift = 166;
                    break;
                case 208:
                    shift = 215;
                    break;
                case 209:
                    shift = 225;
                    break;
                case 210:
                    shift = 15;
                    break;
                case 211:
                    shift = 173;
                    break;
                case 212:
                    shift = 94;
                    break;
                case 213:
                    shift = 164;
                    break;
                case 214:
                    shift = 17;
                    break;
                case 215:
                    shift = 87;
                    break;
                case 216:
                    shift = 76;
                    break;
                case 217:
                    shift = 141;
                    break;
                case 218:
                    shift = 78;
                    break;
                case 219:
                    shift = 221;
                    break;
                case 220:
                    shift = 230;
                    break;
                case 221:
                    shift = 241;
                    break;
                case 222:
                    shift = 75;
                    break;
                case 223:
                    shift = 233;
                    break;
                case 224:
                    shift = 163;
                    break;
                case 225:
                    shift = 19;
                    break;
                case 226:
                    shift = 145;
                    break;
                case 227:
                    shift = 11;
                    break;
                case 228:
                    shift = 159;
                    break;
                case 229:
                    shift = 45;
                    break;
                case 230:
                    shift = 115;
                    break;
                case 231:
                    shift = 83;
                    break;
                case 232:
                    shift = 218;
                    break;
                case 233:
                    shift = 68;
                    break;
                case 234:
                    shift = 64;
                    break;
                case 235:
                    shift = 180;
                    break;
                case 236:
                    shift = 133;
                    break;
                case 237:
                    shift = 155;
                    break;
                case 238:
                    shift = 91;
                    break;
                case 239:
                    shift = 171;
                    break;
                case 240:
                    shift = 177;
                    break;
                case 241:
                    shift = 49;
                    break;
                case 242:
                    shift = 126;
                    break;
                case 243:
                    shift = 81;
                    break;
                case 244:
                    shift = 0;
                    break;
                case 245:
                    shift = 25;
                    break;
                case 246:
                    shift = 102;
                    break;
                case 247:
                    shift = 46;
                    break;
                case 248:
                    shift = 130;
                    break;
                case 249:
                    shift = 214;
                    break;
                case 250:
                    shift = 160;
                    break;
                case 251:
                    shift = 139;
                    break;
                case 252:
                    shift = 207;
                    break;
                case 253:
                    shift = 43;
                    break;
                case 254:
                    shift = 211;
                    break;
                default:
                    shift = 23;
                    break;
            }
            // Both starting masks come from seed XOR key: the low byte feeds even positions and
            // the second byte feeds odd positions, each minus shift and wrapped into 0 to 255; a
            // byte of 16 with a shift of 200 gives 16 - 200 + 256 = 72.
            int mixed = seed ^ key;
            int evenMask = (mixed & 0xff) - shift;
            if (evenMask < 0) {
                evenMask += 256;
            }
            int oddMask = ((mixed & 0xffff) >>> 8) - shift;
            if (oddMask < 0) {
                oddMask += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenMask);
                    // After each character, the mask for its parity is rotated right by three bits
                    // within a byte and mixed with the decoded character, so each decoded
                    // character depends on all earlier ones of the same parity; a mask of 1
                    // rotates to 32 before the mix.
                    evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddMask);
                    oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[i]) & 0xff;
                }
            }
            // The cache is keyed by slot alone, so seed and key only matter on the first request
            // for a slot; later requests return the same interned String without decoding again.
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException and the cast is erased at run time,
        // so the original throwable, checked or not, propagates unchanged; the RuntimeException
        // return type only lets callers write throw sneakyThrow(t), and the method never returns
        // normally.
        throw (T) thrown;
    }
}
