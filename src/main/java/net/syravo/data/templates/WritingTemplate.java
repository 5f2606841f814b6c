/*
 * Holds one user writing template: an id, an order number, an optional built-in template it came
 * from, a title and a body. Apart from setId, every change goes through the with methods, which
 * return a new instance and leave the original untouched. The template converts to and from JSON;
 * there the built-in template is stored as its numeric id, with -1 meaning none. It can also
 * produce an anonymized copy with its text replaced. The @Parcel annotation pairs it with
 * WritingTemplate$$Parcelable, which rebuilds it through the five-argument constructor.
 */
package net.syravo.data.templates;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

import unnamed.BackupEntity;
import unnamed.Entity;
import unnamed.RandomTextGenerator;

@Parcel
public class WritingTemplate implements Entity, BackupEntity {
    public static final int NOT_SET = -1;
    public static final int MIN_ORDER_NUMBER = 0;

    private static final String JSON_ID = "id";
    private static final String JSON_ORDER = "order";
    private static final String JSON_PREDEFINED_TEMPLATE_ID = "predefined_template_id";
    private static final String JSON_TITLE = "title";
    private static final String JSON_BODY = "body";

    private long m_id;
    private int m_orderNumber;
    private PredefinedWritingTemplate m_predefinedTemplate;
    private String m_title;
    private String m_body;

    /**
     * New templates start with id 0, so isSavedInDb reports false until setId assigns a positive
     * id.
     */
    public WritingTemplate(int orderNumber, PredefinedWritingTemplate predefinedTemplate, String title, String body) {
        this(0, orderNumber, predefinedTemplate, title, body);
    }

    public WritingTemplate(long id, int orderNumber, PredefinedWritingTemplate predefinedTemplate, String title, String body) {
        m_id = id;
        m_orderNumber = orderNumber;
        m_predefinedTemplate = predefinedTemplate;
        m_title = title;
        m_body = body;
    }

    /**
     * The id and order keys are required, and getLong or getInt throws JSONException when either
     * is absent. The template id defaults to NOT_SET, which findPredefinedTemplate turns into
     * null, and a missing title or body does not throw.
     */
    public WritingTemplate(JSONObject json) throws JSONException {
        this(json.getLong(JSON_ID),
                json.getInt(JSON_ORDER),
                findPredefinedTemplate(json.optInt(JSON_PREDEFINED_TEMPLATE_ID, NOT_SET)),
                json.optString(JSON_TITLE),
                json.optString(JSON_BODY));
    }

    /**
     * Scans the constants one by one. For example, 8 returns LETTING_GO_OF_WORRIES, while -1 or
     * any id no constant has returns null.
     */
    private static PredefinedWritingTemplate findPredefinedTemplate(int templateId) {
        for (PredefinedWritingTemplate template : PredefinedWritingTemplate.values()) {
            if (template.templateId == templateId) {
                return template;
            }
        }

        return null;
    }

    public PredefinedWritingTemplate getPredefinedTemplate() {
        return m_predefinedTemplate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WritingTemplate)) return false;

        WritingTemplate template = (WritingTemplate) o;

        if (m_id != template.m_id) return false;
        if (m_orderNumber != template.m_orderNumber) return false;
        // Enum constants are singletons, so comparing references is enough here.
        if (m_predefinedTemplate != template.m_predefinedTemplate) return false;
        if (!Objects.equals(m_title, template.m_title)) return false;
        return Objects.equals(m_body, template.m_body);
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits of the id into the low ones, so id 5 gives 5. It then mixes in
        // the same fields equals compares, using 0 for null, so equal templates hash alike.
        int result = (int) (m_id ^ (m_id >>> 32));
        result = 31 * result + m_orderNumber;
        result = 31 * result + (m_predefinedTemplate != null ? m_predefinedTemplate.hashCode() : 0);
        result = 31 * result + (m_title != null ? m_title.hashCode() : 0);
        result = 31 * result + (m_body != null ? m_body.hashCode() : 0);
        return result;
    }

    @Override
    public long getId() {
        return m_id;
    }

    @Override
    public void setId(long id) {
        this.m_id = id;
    }

    /** Saved templates get an id above 0 (WritingTemplateStore). */
    public boolean isSavedInDb() {
        return m_id > 0;
    }

    public int getOrderNumber() {
        return m_orderNumber;
    }

    public String getTitle() {
        return m_title;
    }

    public String getBody() {
        return m_body;
    }

    @Override
    public WritingTemplate anonymize() {
        // Only the text is replaced: null stays null, and each random string is built from the
        // original text's length. The id, order number and built-in template are kept unchanged.
        String title = m_title == null ? null : new RandomTextGenerator(m_title.length()).generate();
        String body = m_body == null ? null : new RandomTextGenerator(m_body.length()).generate();

        return new WritingTemplate(
                m_id,
                m_orderNumber,
                m_predefinedTemplate,
                title,
                body
        );
    }

    /**
     * Keeps the id, so the copy still reports the same isSavedInDb state as the original.
     */
    public WritingTemplate withOrderNumber(int orderNumber) {
        return new WritingTemplate(
                m_id,
                orderNumber,
                m_predefinedTemplate,
                m_title,
                m_body
        );
    }

    public WritingTemplate withTitle(String title) {
        return new WritingTemplate(
                m_id,
                m_orderNumber,
                m_predefinedTemplate,
                title,
                m_body
        );
    }

    public WritingTemplate withBody(String body) {
        return new WritingTemplate(
                m_id,
                m_orderNumber,
                m_predefinedTemplate,
                m_title,
                body
        );
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(JSON_ID, m_id);
        json.put(JSON_ORDER, m_orderNumber);
        // Writes NOT_SET when there is no built-in template, which the JSON constructor maps back
        // to null.
        json.put(JSON_PREDEFINED_TEMPLATE_ID, m_predefinedTemplate == null ? NOT_SET : m_predefinedTemplate.templateId);
        json.put(JSON_TITLE, m_title);
        json.put(JSON_BODY, m_body);
        return json;
    }

}
