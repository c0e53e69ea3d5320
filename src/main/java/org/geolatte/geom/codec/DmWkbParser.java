package org.geolatte.geom.codec;

import org.geolatte.geom.ByteBuffer;
import org.geolatte.geom.Position;
import org.geolatte.geom.crs.CoordinateReferenceSystem;
import org.geolatte.geom.crs.CoordinateReferenceSystems;
import org.geolatte.geom.crs.CrsRegistry;
import org.geolatte.geom.crs.Unit;

public class DmWkbParser<P extends Position> extends PostgisWkbParser<P> {

    /**
     * Creates a new WKBParser
     *
     * @param dialect the WKB dialect to parse
     * @param buffer the ByteBuffer to read from (position pointing to the start of the WKB structure)
     * @param crs    the CoordinateReferenceSystem to use for decoding
     */
    DmWkbParser(WkbDialect dialect, ByteBuffer buffer, CoordinateReferenceSystem<P> crs) {
        super(dialect, buffer, crs);
    }
    
    @Override
    protected void readCrs(ByteBuffer buffer, int typeCode) {
        int srid = 0;
        // Per EWKB, the top bit of the type code flags Z and the next bit flags M.
        hasM = (typeCode & PostgisWkbTypeMasks.M_FLAG) == PostgisWkbTypeMasks.M_FLAG;
        hasZ = (typeCode & PostgisWkbTypeMasks.Z_FLAG) == PostgisWkbTypeMasks.Z_FLAG;
        boolean hasSrid = hasSrid(typeCode);
        // The SRID follows the type code only when its flag is set; otherwise it stays 0.
        if (hasSrid) {
            srid = buffer.getInt();
        }

        CoordinateReferenceSystem<?> base = CrsRegistry.ifAbsentReturnProjected2D(srid);
        
        // Z is added before M, so the axes come out x, y, z, m; swapping the two blocks changes
        // the coordinate order.
        if(hasZ){
        	base = CoordinateReferenceSystems.addVerticalSystem(base, 
        			Unit.METER);
        		}
        if(hasM){
        	base = CoordinateReferenceSystems.addLinearSystem(base, 
        			Unit.METER);
        }
        
        // This cast is unchecked, so the result is not type-checked against P.
        this.embeddedCRS = (CoordinateReferenceSystem<P> )base;
      	        
    }

}
