package jalriro.dda.com.ddafeedbacksports.json_models.category;

import com.google.gson.annotations.Expose;

import jalriro.dda.com.ddafeedbacksports.json.IPoJo;

import java.util.List;

/**
 * The sports complexes of one scheme, as GetCategory returns them.
 */
public class CategoryModel implements IPoJo {

    @Expose
    private List<Cargo> cargo;

    public List<Cargo> getCargo() {
        return cargo;
    }
}
