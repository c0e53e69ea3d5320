package org.geolatte.geom.codec;

import java.util.HashMap;
import java.util.Map;

import org.geolatte.geom.ByteBuffer;
import org.geolatte.geom.ByteOrder;
import org.geolatte.geom.Geometry;

/**
 * Methods to support Well Known Binary.
 * 
 * <p>
 *  Only the PostGIS EWKB (version 1) dialect is registered.
 * </p>
 *
 */
public class DmWkb extends Wkb   {

    protected final static Dialect DEFAULT_DIALECT = Wkb.Dialect.POSTGIS_EWKB_1;

    /**
     * Only POSTGIS_EWKB_1 is registered, so every other dialect has no codec here.
     */
    protected final static Map<Dialect, Class<?>> DECODERS = new HashMap<Dialect, Class<?>>();
    protected final static Map<Dialect, Class<?>> ENCODERS = new HashMap<Dialect, Class<?>>();

    static {
        DECODERS.put(Wkb.Dialect.POSTGIS_EWKB_1, DmWkbDecoder.class);
        ENCODERS.put(Wkb.Dialect.POSTGIS_EWKB_1, DmWkbEncoder.class);
    }

    /**
     * Encodes a {@code Geometry} to a {@code ByteBuffer} containing WKB, using NDR encoding
     *
     * @param geometry The {@code Geometry} to encode
     * @return A {@code ByteBuffer} containing the encoded {@code Geometry}
     */
    public static ByteBuffer toWkb(Geometry geometry) {
        // NDR is little-endian byte order.
        return toWkb(geometry, ByteOrder.NDR);
    }


    /**
     * Encodes a {@code Geometry} to a {@code ByteBuffer} containing WKB
     *
     * @param geometry The {@code Geometry} to encode
     * @param byteOrder The byte order of the resulting WKB
     * @return A {@code ByteBuffer} containing the encoded {@code Geometry}
     */
    static public ByteBuffer toWkb(Geometry<?> geometry, ByteOrder byteOrder) {
        WkbEncoder encoder = newEncoder(DEFAULT_DIALECT);
        return encoder.encode(geometry, byteOrder);
    }



    /**
     * Decodes a {@code ByteBuffer} containing WKB to a {@code Geometry}.
     *
     * @param byteBuffer A {@code ByteBuffer} containing the WKB, with the buffer position set to the first byte of WKB.
     * @param srid The SRID handed to the decoder; the decoder does not use it
     * @return A {@code Geometry} constructed from the input buffer info
     */
    static public  Geometry<?> fromWkb(ByteBuffer byteBuffer, int srid) {
        DmWkbDecoder decoder = new DmWkbDecoder(srid);
        return decoder.decode(byteBuffer);
    }

    
    /**
     * Creates a new encoder for the given dialect.
     *
     * @param dialect the {@code Dialect} of the WKB
     * @return A {@code WkbEncoder} for the dialect
     */
    public static WkbEncoder newEncoder(Dialect dialect) {
        Class<?> clazz = ENCODERS.get(dialect);
        // This is checked only when assertions are on; otherwise a null class reaches
        // createInstance and raises IllegalArgumentException.
        assert clazz != null: "A variant declared, but no encoder/decoder registered.";
        return (WkbEncoder) createInstance(clazz);
    }

    /**
     * The codec class needs a no-arg constructor that this package can reach. The encoder's
     * constructor is protected, so both must stay in the same package.
     */
    private static Object createInstance(Class<?> codecClass) {
        if (codecClass == null) {
            throw new IllegalArgumentException("Null WKB codec class argument not allowed.");
        }
        try {
            // Reflection failures are wrapped in an unchecked exception, so callers need no throws
            // clause.
            return codecClass.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
    
}
