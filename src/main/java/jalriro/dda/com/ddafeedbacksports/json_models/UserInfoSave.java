/*
 * Response model for saveUserInfo, savePerameters and changePass, holding only the integer the
 * server returns under the key cargo.
 */
package jalriro.dda.com.ddafeedbacksports.json_models;

import com.google.gson.annotations.Expose;

import jalriro.dda.com.ddafeedbacksports.json.IPoJo;

public class UserInfoSave implements IPoJo {

    @Expose
    private Integer cargo;

    public Integer getCargo() {
        return cargo;
    }

    public void setCargo(Integer cargo) {
        this.cargo = cargo;
    }
}
