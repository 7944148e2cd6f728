/*
 * Holds a league name together with a GameLeague.League value as a plain Serializable pair. The
 * no-argument constructor leaves both null until the setters fill them.
 */
package Model;

import com.beltanor.vaslapp.modules.game.league.global.proto.holder.GameLeague;

import java.io.Serializable;

public class ModelLeague implements Serializable {

    private String leagueName;
    private GameLeague.League league;

    public ModelLeague() {
    }


    public String getLeagueName() {
        return leagueName;
    }

    public void setLeague(GameLeague.League league) {
        this.league = league;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public GameLeague.League getLeague() {

        return league;
    }


}
