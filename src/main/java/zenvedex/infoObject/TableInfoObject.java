/*
 * Describes a table or view by owner and name, with optional column attributes (type, precision,
 * scale, nullable), and builds its display text in toString. When isIncludeView is set, the text
 * is prefixed with "(View)" or "(Table)", and the owner is dropped when it matches loginUserName
 * ignoring case. Otherwise owner and name are joined with a dot, and whichever part is empty or
 * null is left out. A part already wrapped in double quotes is kept as is, and any other part goes
 * through GuiUt.getIDString.
 */
package zenvedex.infoObject;

import zenvedex.GuiUt;

public class TableInfoObject implements ComboBoxObject
{  
    public String owner = "";
    public String name = "";
    public String precision = "";
    public String scale = "";
    public String type = "";
    public String nullable = "";
    public String loginUserName = "";
    boolean isView = false;
    /**
     * Defaults to true, but the no-argument constructor sets it to false, so those objects use the
     * plain owner.name format.
     */
    boolean isIncludeView = true;

    public TableInfoObject(String owner, String name, boolean isView, boolean isIncludeView, String loginUserName)
    {
        this.owner = owner;
        this.name  = name;
        this.isView = isView;
        this.isIncludeView = isIncludeView;
        this.loginUserName = loginUserName;
    }
 
    /**
     * All strings stay empty here, so toString returns "" until name or owner is assigned.
     */
    public TableInfoObject()
    {
        this.isIncludeView = false;
    }
    
    /**
     * The column arguments come in the order type, precision, scale, nullable, which differs from
     * the order the fields are declared in.
     */
    public TableInfoObject(String owner, String name, boolean isView, boolean isIncludeView, String type, String precision, String scale, String nullable, String loginUserName)
    {
        this.owner = owner;
        this.name  = name;
        this.isView = isView;
        this.isIncludeView = isIncludeView;
        this.type = type;
        this.precision = precision;
        this.scale = scale;
        this.nullable = nullable;
        this.loginUserName = loginUserName;
    }

    public String getOwner()
    {
        return this.owner;
    }
    
    public String getName() {
        return this.name;
    }
    
    public String getType()
    {
        return this.type;
    }
    
    public String getPrecision() {
        return this.precision;
    }
    
    public String getScale() {
        return this.scale;
    }
    
    public String getNullable() {
        return this.nullable;
    }   
    
    public boolean isView()
    {
        return isView;
    }
    
    public String toString()
    {
        // This branch calls equalsIgnoreCase and startsWith with no null checks, so owner, name
        // and loginUserName must be non-null here.
        if(isIncludeView)
        {
            if(isView)
            {
                // Example: owner "SCOTT", login "scott" and name "EMP" give "(View)" plus
                // getIDString("EMP"), with no owner part.
                if(owner.equalsIgnoreCase(loginUserName))//means same user
                {
                    if(name.startsWith("\"") && name.endsWith("\""))
                       return "(View)"+name;
                    else
                       return "(View)"+GuiUt.getIDString(name);
                }
                else
                {
                    // Each part is quoted-or-converted on its own and then joined with a dot, e.g.
                    // owner HR and name "\"My View\"" give "(View)" + getIDString("HR") + ".\"My
                    // View\"".
                    String checkedOwner = "";
                    String checkedName = "";

                    if(owner.startsWith("\"") && owner.endsWith("\""))
                        checkedOwner = owner;
                    else
                        checkedOwner = GuiUt.getIDString(owner);

                    if(name.startsWith("\"") && name.endsWith("\""))
                        checkedName = name;
                    else
                        checkedName = GuiUt.getIDString(name);

                    return "(View)"+checkedOwner+"."+checkedName;
                }
            }
            else
            {
                // Mirrors the view branch, with the "(Table)" prefix.
                if(owner.equalsIgnoreCase(loginUserName))//means same user
                {
                    if(name.startsWith("\"") && name.endsWith("\""))
                       return "(Table)"+name;
                    else
                       return "(Table)"+GuiUt.getIDString(name);
                }
                else
                {

                    String checkedOwner = "";
                    String checkedName = "";

                    if(owner.startsWith("\"") && owner.endsWith("\""))
                        checkedOwner = owner;
                    else
                        checkedOwner = GuiUt.getIDString(owner);

                    if(name.startsWith("\"") && name.endsWith("\""))
                        checkedName = name;
                    else
                        checkedName = GuiUt.getIDString(name);

                    return "(Table)"+checkedOwner+"."+checkedName;
                }
            }
        }
    
        // Reached only when isIncludeView is false; unlike the branch above, owner and name are
        // checked for null and empty here.
        if(owner != null && owner.length() !=0)
        {
            if(name !=null && name.length()!=0)
            {
                String checkedOwner = "";
                String checkedName = "";

                if(owner.startsWith("\"") && owner.endsWith("\""))
                    checkedOwner = owner;
                else
                    checkedOwner = GuiUt.getIDString(owner);

                if(name.startsWith("\"") && name.endsWith("\""))
                    checkedName = name;
                else
                    checkedName = GuiUt.getIDString(name);

                return checkedOwner+"."+checkedName;
            }
            else
            {
                // With no name, only the owner is returned, with no trailing dot.
                if(owner.startsWith("\"") && owner.endsWith("\""))
                    return owner;
                else
                    return GuiUt.getIDString(owner);
            }
        }
       
        // With no owner, the name stands alone.
        if(name !=null && name.length()!=0)
        {
            if(name.startsWith("\"") && name.endsWith("\""))
               return name;
            else
               return GuiUt.getIDString(name);
        }
                
        // Both parts are empty or null, as after the no-argument constructor.
        return "";
    }
    
    /**
     * Only name changes; owner and the other attributes keep their values, so the text toString
     * builds afterwards still depends on owner.
     */
    public void setValue(String strValue)
    {
        name = strValue;
    }
    

    
}
