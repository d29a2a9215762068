package ad.nugg.android;

/**
 * <p>
 *     {@link UTProduct} represents an individual item sent through
 *     {@link NuggAdPrediction#sendUT(android.content.Context, UTProduct[])}
 * </p>
 *
 * @see {@link NuggAdPrediction#sendUT(android.content.Context, String)}
 * @see {@link NuggAdPrediction#sendUT(android.content.Context, String, Integer)}
 * @see {@link NuggAdPrediction#sendUT(android.content.Context, String, Integer, Integer)}
 */
public class UTProduct {

    /**
     * Integer time to live value for UT data
     */
    private Integer ttl;

    /**
     * Integer AIDA value
     */
    private Integer aida;

    /**
     * <p>
     *     A string object which represents data being tracked.
     * </p>
     */
    private String data;

    /**
     * <p>
     *     Constructs a new {@link UTProduct} object. The ttl
     *     and aida parameters may be null.
     * </p>
     *
     * @param data {@link UTProduct#data}
     * @param aida {@link UTProduct#aida}
     * @param ttl {@link UTProduct#ttl}
     */
    public UTProduct(Integer ttl, Integer aida, String data) {
        // Any of the three fields may be null; nothing here rejects a null value.
        this.ttl = ttl;
        this.aida = aida;
        this.data = data;
        // validate runs after every assignment, both here and in each setter, so any rule added to
        // it covers all changes to the fields.
        validate();
    }

    /**
     * Retrieves the tracked TTL value
     *
     * @return tracked TTL value
     */
    public Integer getTtl() {
        return this.ttl;
    }

    /**
     * Sets a TTL value to track
     *
     * @param ttl TTL value to track
     */
    public void setTTL(Integer ttl) {
        this.ttl = ttl;
        // The setter has no guard of its own; it relies on validate like the constructor does.
        validate();
    }

    /**
     * Retrieves the tracked AIDA value
     *
     * @return the tracked AIDA value
     */
    public Integer getAIDA() {
        return this.aida;
    }

    /**
     * Sets a AIDA value to track
     *
     * @param aida AIDA value to track
     */
    public void setAIDA(Integer aida) {
        this.aida = aida;
        validate();
    }

    /**
     * Retrieves the tracked data
     *
     * @return tracked data
     */
    public String getData() {
        return this.data;
    }

    /**
     * Sets data to track
     *
     * @param data data to track
     */
    public void setData(String data) {
        this.data = data;
        validate();
    }

    /**
     * <p>
     *     Validation hook run after every field change; currently does
     *     nothing
     * </p>
     */
    private void validate() { }
}
