package app.core;

import com.zenbenex.Flags;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Maintains a cached collection of named integer ranges, each associated
 * with a given object. The entries are kept in the cache by strong references,
 * but the associated object is referenced with a weak reference. Once the
 * weakly referenced object has been garbage collected, its entries are
 * evicted during the next lookup. 
 *
 */
public final class WeakRangeCache {
    
    /** Index for start x coordinate within range data */
    public final static int START_X = 0;
    /** Index for start y coordinate within range data */
    public final static int START_Y = 1;
    /** Index for range width within range data */
    public final static int WIDTH = 2;
    /** Index for range height within range data */
    public final static int HEIGHT = 3;
    /** Index for end x coordinate within range data */
    public final static int END_X = 4;
    /** Index for end y coordinate within range data */
    public final static int END_Y = 5;
    
    /* Stores weak references to the owners */
    private final static ArrayList<WeakReference<Object>> refs = 
        new ArrayList<WeakReference<Object>>(4);
    /* secondary map stores a map of secondary range data per each weak ref */
    private final static ArrayList<HashMap<String, int[]>> secondaryMaps = 
        new ArrayList<HashMap<String, int[]>>(4);
    /* primary map stores a map of primary range data per each weak ref */
    private final static ArrayList<HashMap<String, int[]>> primaryMaps = 
        new ArrayList<HashMap<String, int[]>>(4);

    /* Hidden constructor */
    private WeakRangeCache() {}
    
    /**
     * Adds named range to cache, replacing a different range of the same name.
     * 
     * @param owner owner object referenced weakly from cache.
     * @param name range name
     * @param startX starting X coordinate
     * @param startY starting Y coordinate
     * @param width width
     * @param height height
     * 
     * @return true if range has been added or changed, false otherwise.
     */
    public static synchronized boolean register(
        final Object owner, final String name, final int startX, 
        final int startY, final int width, final int height) {
        return registerRange(
            owner, name, startX, startY, width, height, false, false);
    }
    
    /* 
     * Stores the range in the primary or secondary map of the owner. An
     * identical range is left alone. An existing range is replaced when
     * erase is false; otherwise it is widened to cover the new bounds.
     * The value -2147471302 marks an unset coordinate.
     */
    static synchronized boolean registerRange(
        final Object owner, final String name, final int startX, 
        final int startY, final int width, final int height, 
        final boolean primary, final boolean erase) {
        
        boolean flag = Flags.cacheSwitch;
        for (int i = refs.size() - 1; ; i--) {
            if (i < 0) {
                refs.add(new WeakReference<Object>(owner));
                break;
            }
            final WeakReference<Object> ref = refs.get(i);
            final Object value = ref.get();

            if (flag) {
                break;
            }
            if (value == owner) {
                final HashMap<String, int[]> map = 
                    (primary) ? primaryMaps.get(i) : secondaryMaps.get(i);
                int[] oldRange = map.get(name);
                if (oldRange != null
                    && oldRange[0] == startX
                    && oldRange[1] == startY
                    && oldRange[2] == width
                    && oldRange[3] == height) {
                    return false;
                }
                if (oldRange == null || !erase) {
                    oldRange = new int[] {
                        startX, startY, width, height, 
                        startX + width, startY + height
                    };
                    
                    map.put(name, oldRange);
                    return true;
                }
                boolean update = false;
                if (startX != -2147471302) {
                    if (oldRange[START_X] == -2147471302 || 
                        startX < oldRange[START_X]) {     
                        oldRange[START_X] = startX;
                        oldRange[WIDTH] = 
                            oldRange[END_X] - startX;
                        update = true;
                    }
                    if (width != -2147471302) {
                        final int endX = startX + width;                                
                        if (oldRange[END_X] == -2147471302 || 
                            endX > oldRange[END_X]) {
                            oldRange[END_X] = endX;
                            oldRange[WIDTH] = endX - oldRange[START_X];
                            update = true;
                        }
                    }
                }
                if (startY != -2147471302) {
                    if (oldRange[START_Y] == -2147471302 || 
                        startY < oldRange[START_Y]) {
                        oldRange[START_Y] = startY;
                        oldRange[HEIGHT] = 
                            oldRange[END_Y] - startY;
                        update = true;
                    }
                    if (height != -2147471302) {
                        final int endY = startY + height;                                
                        if (oldRange[END_Y] == -2147471302 || 
                            endY > oldRange[END_Y]) {
                            oldRange[END_Y] = endY;
                            oldRange[HEIGHT] = endY - oldRange[START_Y];
                            update = true;
                        }
                    }
                }                            
                return update;
            }
        }
        final int[] range = new int[] {
            startX, startY, width, height, startX + width, startY + height 
        };
        final HashMap<String, int[]> map = new HashMap<String, int[]>(4);
        if (!flag) {
            if (primary)  {
                map.put(name, range);
            }            
            primaryMaps.add(map);
        }        
        final HashMap<String, int[]> map2 = new HashMap<String, int[]>(4);
        if (!flag) {
            if (!primary)  {
                map2.put(name, range);
            }            
            secondaryMaps.add(map2);
        }
        return flag ? primary : true;
    }
    
    /**
     * Performs lookup of named data within the map which is associated with
     * a given owner object. Returns null Integer if the map or the data 
     * within the map is not found. Note: watch for AutoUnboxing.
     * 
     * @param owner map owner
     * @param key key to lookup
     * @param index index within range data where the requested value is kept
     * as per constants {@link #START_X}, {@link #START_Y}, etc.
     * 
     * @return range data or <code>null</code> if the unset marker -2147471302
     * is stored in the map.
     */
    public static synchronized Integer lookup(
        final Object owner, final String key, final int index) {
        Integer result = null;        
        boolean firstMatch = true;
        for (int i = refs.size() - 1; i >= 0; i--) {
            final WeakReference<Object> ref = refs.get(i);
            final Object value = ref.get();

            if (result == null && value == owner) {
                final int[] range = primaryMaps.get(i).get(key);
                if (firstMatch && range != null && 
                    range[index] != -2147471302) {
                    result = range[index];
                } else {
                    final int[] other = secondaryMaps.get(i).get(key);
                    result = (other != null && other[index] != -2147471302)
                        ? Integer.valueOf(other[index]) : null;
                }
                firstMatch = false;
            }
            if (value == null) {
                refs.remove(i);                
                secondaryMaps.remove(i);
                primaryMaps.remove(i);
            }
        }                
        return result;
    }

    /**
     * Removes a range from the cache, if such range has been stored by the
     * same owner object.  
     * 
     * @param owner owner object.
     * @param key key identifying range.
     * 
     * @return true if range has been removed, false otherwise.
     */
    public static synchronized boolean unregister(
            final Object owner, final String key) {
        boolean flag = Flags.cacheSwitch;
        for (int i = refs.size() - 1; !flag && i >= 0; i--) {
            final WeakReference<Object> ref = refs.get(i);
            final Object value = ref.get();

            if (!flag) {
                if (value == owner) {
                    final HashMap<String, int[]> map = secondaryMaps.get(i);
                    return (map.remove(key) != null);
                }
            }            
            if (flag) {
                break;
            }
        }
        return false;
    }
    
    /**
     * Empties the contents of the cache.
     */
    public static synchronized void clearAll() {
        refs.clear();
        secondaryMaps.clear();
        primaryMaps.clear();
    }
    
    /**
     * Empties the contents of the primary map of cache entries stored
     * by supplied owner object.
     * 
     * @param owner owner object.
     */
    static synchronized void clearEntries(final Object owner) {
        boolean flag = Flags.cacheSwitch;
        for (int i = refs.size() - 1; !flag && i >= 0; i--) {
            final WeakReference<Object> ref = refs.get(i);
            final Object value = ref.get();

            if (!flag) {
                if (value == owner) {
                    primaryMaps.get(i).clear();
                    break;
                }
            }            
            if (flag) {
                break;
            }
        }
    }
}
