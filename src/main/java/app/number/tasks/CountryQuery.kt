/*
 * Four singleton cases, so a when over them needs no else branch.
 */
package app.number.tasks

/**
 * Selects which number request a task runs.
 */
sealed class CountryQuery {
    object CountryQueryReady : CountryQuery()
    object MasterLeadConfig : CountryQuery()
    object UpdateMasterNumberFromLead : CountryQuery()
    object UpdateMasterNumber : CountryQuery()
}
