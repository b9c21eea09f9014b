/*
 * Holds one answer: the question text and id, a header id, yes, no and poor flags, a reason and an
 * editable flag. The yes, no and poor flags are stored separately, so nothing here stops more than
 * one of them being set. Unlike the response models, it does not implement IPoJo.
 */
package jalriro.dda.com.ddafeedbacksports.json_models;

public class PerameterReply {
    private String question;
    private String id;
    private Boolean isYes;
    private Boolean isNo;
    private Boolean isPoor;
    private String reasion;
    private String headerId;
    private Boolean editableText;

    /**
     * The flag and text getters turn a null field into false or an empty string, so callers need
     * no null check.
     */
    public String getHeaderId() {
        return headerId == null ? "" : headerId;
    }

    public void setHeaderId(String headerId) {
        this.headerId = headerId;
    }

    public Boolean getEditableText() {
        return editableText == null ? false : editableText;
    }

    public void setEditableText(Boolean editableText) {
        this.editableText = editableText;
    }

    /**
     * The question and id are returned as stored and may be null.
     */
    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getYes() {
        return isYes == null ? false : isYes;
    }

    public void setYes(Boolean yes) {
        isYes = yes;
    }

    public Boolean getNo() {
        return isNo == null ? false : isNo;
    }

    public void setNo(Boolean no) {
        isNo = no;
    }

    public Boolean getPoor() {
        return isPoor == null ? false : isPoor;
    }

    public void setPoor(Boolean poor) {
        isPoor = poor;
    }

    public String getReasion() {
        return reasion == null ? "" : reasion;
    }

    public void setReasion(String reasion) {
        this.reasion = reasion;
    }
}
